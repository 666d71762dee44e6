package com.quadatia.andes.billing;

/**
 * The in-app products, each with its store product id.
 */
public enum Product {

    S5("s5"),
    BTY("bty");

    public final String id;

    Product(String id) {
        this.id = id;
    }
}
