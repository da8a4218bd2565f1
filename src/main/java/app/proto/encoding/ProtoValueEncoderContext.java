/*
 * Accepts exactly one value for the current field and passes it to protoWriter together with
 * fieldDescriptor and the repeated flag. A second add on the same context throws
 * EncodingException. The three public fields are changed here only by checkNotCommitted setting
 * committed, so the context can take another value only if they are reset from outside.
 */
package app.proto.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

public final class ProtoValueEncoderContext implements ValueEncoderContext {

    /**
     * Null until set from outside; passed unchanged with every value.
     */
    public FieldDescriptor fieldDescriptor;
    public final c_2 protoWriter;
    /**
     * Set by the first add; once it is true, every further add throws.
     */
    public boolean committed = false;
    /**
     * Passed to protoWriter with each value.
     */
    public boolean repeated = false;

    public ProtoValueEncoderContext(c_2 writer) {
        protoWriter = writer;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        // The check runs before the write, so a second value is rejected without reaching
        // protoWriter.
        checkNotCommitted();
        FieldDescriptor fd = fieldDescriptor;
        boolean rep = repeated;
        protoWriter.a(fd, str, rep);
        return this;
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        checkNotCommitted();
        FieldDescriptor fd = fieldDescriptor;
        boolean rep = repeated;
        protoWriter.c(fd, value, rep);
        return this;
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        checkNotCommitted();
        FieldDescriptor fd = fieldDescriptor;
        boolean rep = repeated;
        protoWriter.b(fd, value, rep);
        return this;
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        checkNotCommitted();
        FieldDescriptor fd = fieldDescriptor;
        boolean rep = repeated;
        protoWriter.d(fd, value, rep);
        return this;
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        checkNotCommitted();
        FieldDescriptor fd = fieldDescriptor;
        boolean rep = repeated;
        protoWriter.e(fd, value, rep);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkNotCommitted();
        FieldDescriptor fd = fieldDescriptor;
        boolean rep = repeated;
        // A boolean goes through the same call as add(int), as 1 or 0, so adding true is written
        // exactly like adding the int 1.
        int val = value ? 1 : 0;
        protoWriter.d(fd, val, rep);
        return this;
    }

    @Override
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        checkNotCommitted();
        FieldDescriptor fd = fieldDescriptor;
        boolean rep = repeated;
        protoWriter.a(fd, bytes, rep);
        return this;
    }

    /**
     * Sets the flag even if the write that follows fails, so a retry on the same context throws.
     */
    public final void checkNotCommitted() {
        if (committed) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        committed = true;
    }
}
