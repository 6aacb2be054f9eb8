// Stand-in for the emoji repository's lookup tree: children by codepoint, an entry at the end of a sequence.
package emoji;

import android.util.SparseArray;

public final class MetadataNode {
    public final SparseArray<MetadataNode> children;
    public EmojiMetadata metadata;

    public MetadataNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the entry under its codepoints start..end (indexes into the item's codepoints vector). */
    public void put(EmojiMetadata entry, int start, int end) {
        MetadataNode node = this;
        for (int i = start; i <= end; i++) {
            int codepoint = codepointAt(entry, i);
            MetadataNode next = node.children.get(codepoint);
            if (next == null) {
                next = new MetadataNode(1);
                node.children.put(codepoint, next);
            }
            node = next;
        }
        node.metadata = entry;
    }

    private static int codepointAt(EmojiMetadata entry, int i) {
        flatbuffer.FlatTable item = entry.metadataItem();
        int vector = item.offset(16) + item.position;
        int start = item.buffer.getInt(vector) + vector;
        return item.buffer.getInt(start + 4 + i * 4);
    }
}
