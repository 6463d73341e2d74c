package helpers;

import java.io.File;

import streamfunctions.ItemFunction;

/** Kind 3 maps a listed file to its absolute file. */
public final class FileFunction implements ItemFunction {
    public final int kind;

    public FileFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return ((File) value).getAbsoluteFile();
    }
}
