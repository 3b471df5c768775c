package com.norratix.network.retrofit.model;

/**
 * A listening mode the earbuds offer.
 */
public class Mode {
    public int id;
    public String name;
}
