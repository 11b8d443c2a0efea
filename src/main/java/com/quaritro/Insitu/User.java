/*
 * A mapped Firestore bean for Users/<uid>: the empty constructor and setters let Firestore read it
 * back, while the full constructor is used when an account document is first written. isPay maps
 * to the property "pay". The favorites are stored as a list of plain maps, each holding an
 * interior's fields under keys such as "image".
 */
package com.quaritro.Insitu;

import java.util.List;
import java.util.Map;

/**
 * The document Users/<uid>: whether the user pays, the "gratis" flag, and the favourite interiors
 * that Edit.fotoMainFavorite stores.
 */
public class User {

    private String uid, email, name, gratis;
    private boolean pay;
    private List<Map<String, Object>> favorites;

    public User() {
    }

    /**
     * Callers pass pay before gratis; swapping those two arguments still compiles only when their
     * types happen to fit, so keep the order.
     */
    public User(String uid, String email, String name, boolean pay, String gratis, List<Map<String, Object>> favorites) {
        this.uid = uid;
        this.email = email;
        this.name = name;
        this.pay = pay;
        this.gratis = gratis;
        this.favorites = favorites;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public String getGratis() {
        return gratis;
    }

    public void setGratis(String gratis) {
        this.gratis = gratis;
    }

    /**
     * Each map holds one saved interior's fields; the favourites tests compare its "image" entry
     * with the catalog document's.
     */
    public List<Map<String, Object>> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Map<String, Object>> favorites) {
        this.favorites = favorites;
    }
}
