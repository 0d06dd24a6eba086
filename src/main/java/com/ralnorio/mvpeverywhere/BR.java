package com.ralnorio.mvpeverywhere;

/**
 * A generated class to help keep track of data binding variable IDs.
 */
@SuppressWarnings("ALL")
public class BR {
    /**
     * The generated constant used to identify all changed properties on a
     * ViewDataBinding instance.
     */
    public static final int _all = 0;
}
