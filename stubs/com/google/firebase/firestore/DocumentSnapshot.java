// Stand-in for Firestore's DocumentSnapshot (firebase-firestore is not served here): fills a
// model's public fields by name from the stored document; fields the model lacks are skipped.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Map;

/**
 * Unlike Firestore, toObject reads only public fields and calls no setters; it converts only
 * numbers and Timestamp to Date, and assigns every other stored value unconverted.
 */
public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public <T> T toObject(Class<T> valueType) {
        if (data == null)
            return null;
        try {
            T model = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getFields()) {
                Object value = data.get(field.getName());
                if (!Modifier.isStatic(field.getModifiers()) && value != null)
                    field.set(model, convert(value, field.getType()));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class)
                return number.intValue();
            if (type == long.class || type == Long.class)
                return number.longValue();
            if (type == float.class || type == Float.class)
                return number.floatValue();
            if (type == double.class || type == Double.class)
                return number.doubleValue();
        }
        if (value instanceof Timestamp && type == Date.class)
            return ((Timestamp) value).toDate();
        return value;
    }
}
