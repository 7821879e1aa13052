// Stand-in for Mojang's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * Formats without any elements.
     */
    public static final VertexFormat f_85811_ = new VertexFormat();
    public static final VertexFormat f_85812_ = new VertexFormat();
}
