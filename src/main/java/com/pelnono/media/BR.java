package com.pelnono.media;

/**
 * A generated class to help with Data Binding internal mappings. Generally, this class is used
 * by data binding library internally. So applications don't have any usage. 
 */
public class BR {
    /**
     * Id 0 is the only one. DataBinderMapperImpl maps 0 back to "_all".
     */
    public static final int _all = 0;
}
