/*
 * Loader ids, which must differ from each other because LoaderManager keys its loaders by id, and
 * request tags whose value equals their name.
 */
package com.garrovo.atpost.constants;

public class AppConstants {

    public static final int REGISTER_LOADER = 1;
    public static final int ONLINE_SHOP_LOADER = 2;

    public static final String REQ_REGISTER = "REQ_REGISTER";
    public static final String REQ_ONLINE_SHOP = "REQ_ONLINE_SHOP";
    public static final String REQ_GENERAL = "REQ_GENERAL";

    public static final String BILLER = "BILLER";
}
