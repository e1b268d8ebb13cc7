/*
 * Describes a named field together with annotations keyed by their annotation type, so a
 * descriptor holds at most one annotation of each type. The builder collects annotations and build
 * copies them into an unmodifiable map, while of gives a descriptor with an empty map. Equality
 * and hashing use both the name and the map.
 */
package app.meta;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<? extends Annotation>, Annotation> properties;

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * Keeps the given map without copying it, so a caller that later changes that map also changes
     * this descriptor.
     */
    public FieldDescriptor(String name, Map<Class<? extends Annotation>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public Annotation getProperty(Class<? extends Annotation> type) {
        // For descriptors from of or the builder, returns null when no annotation of that type was
        // added.
        return properties.get(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        final FieldDescriptor that = (FieldDescriptor) o;
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        int h = name.hashCode();
        h = h * 31 + properties.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }

    /**
     * Builder for a FieldDescriptor.
     */
    public static final class Builder {
        public final String name;
        public Map<Class<? extends Annotation>, Annotation> properties = null;

        public Builder(String name) {
            this.name = name;
        }

        public FieldDescriptor build() {
            // Copies the collected map before wrapping it, so later addProperty calls on this
            // builder leave descriptors already built unchanged; with nothing added, an empty map
            // is used.
            return new FieldDescriptor(name, properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(this.properties)));
        }

        public Builder addProperty(Annotation o) {
            if (this.properties == null) {
                this.properties = new HashMap<Class<? extends Annotation>, Annotation>();
            }
            // Keyed by annotationType, so adding a second annotation of the same type replaces the
            // first.
            this.properties.put(o.annotationType(), o);
            return this;
        }


    }
}
