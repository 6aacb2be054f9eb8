// Stand-in for the emoji font's metadata list table (FlatBuffers); field 6 is the vector of items.
package flatbuffer;

public final class MetadataList extends FlatTable {
    /** The item table at index in the vector of field 6. */
    public FlatTable item(int index) {
        int offset = offset(6);
        FlatTable item = new FlatTable();
        int vector = offset + position;
        int start = buffer.getInt(vector) + vector + 4 + index * 4;
        item.buffer = buffer;
        item.position = buffer.getInt(start) + start;
        return item;
    }
}
