// Stand-in for a minified internal of the protobuf runtime that DataStore carries (its CodedOutputStream): writes
// tagged fields in the protobuf wire format into a byte stream; c is the writer wrapped around it.
package androidx.datastore.preferences.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class o_2 {
    public Object c;
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** A tag: field number and wire type. */
    public final void X(int field, int wireType) {
        varint(((long) field << 3) | wireType);
    }

    /** uint32. */
    public final void Y(int field, int value) {
        X(field, 0);
        varint(value & 0xFFFFFFFFL);
    }

    /** int32; a negative value takes ten bytes, as an int64 would. */
    public final void R(int field, int value) {
        X(field, 0);
        varint(value);
    }

    /** uint64. */
    public final void a0(int field, long value) {
        X(field, 0);
        varint(value);
    }

    /** fixed32. */
    public final void N(int field, int value) {
        X(field, 5);
        for (int i = 0; i < 4; i++) {
            out.write((value >>> (8 * i)) & 0xFF);
        }
    }

    /** fixed64. */
    public final void P(int field, long value) {
        X(field, 1);
        for (int i = 0; i < 8; i++) {
            out.write((int) ((value >>> (8 * i)) & 0xFF));
        }
    }

    public final void J(int field, boolean value) {
        X(field, 0);
        out.write(value ? 1 : 0);
    }

    /** Length-delimited bytes. */
    public final void L(int field, h_2 bytes) {
        X(field, 2);
        varint(bytes.bytes.length);
        out.write(bytes.bytes, 0, bytes.bytes.length);
    }

    /** A length-delimited message, written through the schema with this stream's writer. */
    public final void T(int field, b_2 message, d1_2 schema) throws IOException {
        X(field, 2);
        varint(message.getSerializedSize(schema));
        schema.b(message, c);
    }

    private void varint(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
