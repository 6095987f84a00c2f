package com.ixtaren.internal.api.types;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the contents of a stack trace element - wraps the built-in [java.lang.StackTraceElement]
 * and keeps its values in annotated fields
 */
@Keep
public final class PilgrimStackTraceElement {

    /** The fully qualified name of the class containing the method */
    @SerializedName("className")
    private final String className;

    /** The name of the method */
    @SerializedName("method")
    private final String method;

    /** The name of the source file containing the method */
    @SerializedName("fileName")
    private final String fileName;

    /** The line number of the code that ran */
    @SerializedName("lineno")
    private final int lineno;

    /**
     * Builds a [PilgrimStackTraceElement] from an existing [StackTraceElement]
     */
    public PilgrimStackTraceElement(StackTraceElement element) {
        // Throws before any field is read, so a null element never yields a half-built instance.
        Intrinsics.checkNotNullParameter(element, "element");
        this.className = element.getClassName();
        this.method = element.getMethodName();
        // Can be null when the frame carries no source file information.
        this.fileName = element.getFileName();
        // Negative when the line is unknown; -2 marks a native method.
        this.lineno = element.getLineNumber();
    }

    /**
     * Returns the fully qualified name of the class containing the method
     */
    public final String getClassName() {
        return this.className;
    }

    /**
     * Returns the name of the source file containing the method
     */
    public final String getFileName() {
        return this.fileName;
    }

    /**
     * Returns the line number of the code that ran
     */
    public final int getLineno() {
        return this.lineno;
    }

    /**
     * Returns the name of the method
     */
    public final String getMethod() {
        return this.method;
    }
}
