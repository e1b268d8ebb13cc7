/*
 * Writes typed values, each tagged with a field descriptor. Every method returns a writer, so
 * calls can be chained, and any of them may throw IOException.
 */
package app.meta;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter writeBoolean(FieldDescriptor descriptor, boolean v) throws IOException;
    FieldWriter writeInt(FieldDescriptor descriptor, int v)throws IOException;
    FieldWriter writeLong(FieldDescriptor descriptor, long v)throws IOException;

    FieldWriter writeObject(FieldDescriptor descriptor, Object v)throws IOException;
}
