// Stand-in for Cloud Firestore (not served): maps objects to and from documents by their bean
// properties (public getters and setters, public fields), as the real client does.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Mapper {

    private Mapper() {
    }

    static Map<String, Object> toMap(Object object) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                out.put(String.valueOf(entry.getKey()), toValue(entry.getValue()));
            }
            return out;
        }
        // Annotations such as @Exclude and @PropertyName are not read here; Firestore's mapper
        // honors them.
        for (Field field : object.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    out.put(field.getName(), toValue(field.get(object)));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        for (Method method : object.getClass().getMethods()) {
            String name = method.getName();
            if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String property = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                    : name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
            if (property != null) {
                try {
                    out.put(Character.toLowerCase(property.charAt(0)) + property.substring(1),
                            toValue(method.invoke(object)));
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return out;
    }

    /** Whole numbers are stored as Long and others as Double, like Firestore's own types. */
    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Date) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object element : (List<?>) value) {
                out.add(toValue(element));
            }
            return out;
        }
        // Anything not handled above becomes a map here; Firestore also stores Timestamp,
        // GeoPoint, Blob and DocumentReference values as such and writes enums by name.
        return toMap(value);
    }

    static Map<String, Object> copy(Map<String, Object> data) {
        return toMap(data);
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String key = entry.getKey();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                boolean done = false;
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                        method.invoke(object, convert(entry.getValue(), method.getParameterTypes()[0]));
                        done = true;
                        break;
                    }
                }
                if (!done) {
                    try {
                        Field field = type.getField(key);
                        field.set(object, convert(entry.getValue(), field.getType()));
                    } catch (NoSuchFieldException ignored) {
                        // Firestore only warns about a field the class does not have.
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) {
            // A long outside int's range wraps silently here, where Firestore's mapper throws.
            return number.intValue();
        }
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        return value;
    }

    /** Firestore's order within a type: numbers by value, the rest by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            // NaN sorts above every number here through Double.compare, where Firestore puts it
            // before all numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        // Values of different types order by class name here; Firestore uses a fixed type order:
        // null, booleans, numbers, timestamps, strings, and so on.
        return a.equals(b) ? 0 : a.getClass().getName().compareTo(b.getClass().getName());
    }
}
