package com.quaritro.Insitu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.revenuecat.purchases.Purchases;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Fresh stand-ins for each test, the server's data, and the main looper's posted work. */
final class TestSupport {

    private TestSupport() {
    }

    static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{FirebaseFirestore.class, FirebaseAuth.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Purchases.setPremiumActiveForTest(false);
    }

    /** An interior document as the catalog server holds it. */
    static Map<String, Object> interior(long id, String texto, String category) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("image", "https://storage.example/o/Images%2Finterior" + id + ".jpg");
        data.put("image2", "https://storage.example/o/Images%2Fmockup" + id + ".png");
        data.put("texto", texto);
        data.put("tresd", false);
        data.put("color", false);
        data.put("category", category);
        data.put("angle", "0");
        data.put("size", "0.4");
        return data;
    }

    static void putInterior(long id, String texto, String category) {
        FirebaseFirestore.getInstance().collection("Images").document("interior" + id)
                .set(interior(id, texto, category));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
