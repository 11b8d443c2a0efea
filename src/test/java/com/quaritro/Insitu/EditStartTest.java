package com.quaritro.Insitu;

import static org.junit.Assert.assertEquals;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditStartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        for (long id = 1; id <= 50; id++) {
            TestSupport.putInterior(id, id % 2 == 0 ? "Free" : "Premium", "Bedroom");
        }
    }

    @Test
    public void startLoadsTheNewest48InteriorsThenTheNextPageAtTheEnd() throws Exception {
        Edit edit = Robolectric.buildActivity(Edit.class).setup().get();
        TestSupport.idle();

        RecyclerView grid = edit.findViewById(R.id.recycler_view_grid);
        assertEquals(48, grid.getAdapter().getItemCount());
        List<Foto> fotos = TestSupport.field(edit, "fotoList");
        assertEquals(50, fotos.get(0).getId());
        assertEquals(3, fotos.get(47).getId());

        NestedScrollView scroller = edit.findViewById(R.id.myScroll);
        scroller.scrollTo(0, scroller.getChildAt(0).getMeasuredHeight() - scroller.getMeasuredHeight());
        TestSupport.idle();
        assertEquals(50, grid.getAdapter().getItemCount());
        assertEquals(1, fotos.get(49).getId());
    }
}
