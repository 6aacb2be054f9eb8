// Stand-in for a FlatBuffers table (the emoji metadata format): a position in a byte buffer and its vtable.
package flatbuffer;

import java.nio.ByteBuffer;

public class FlatTable {
    public ByteBuffer buffer;
    public int position;

    /** The offset of a field from the table's position, or 0 when the vtable leaves it out. */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
