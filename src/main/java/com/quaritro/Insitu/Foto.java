/*
 * Holds one catalog interior as a plain bean, with an empty constructor and a getter and setter
 * for each field. Firestore's object mapping can build it from a document in Images and fill it
 * through the setters. Because getTresd and getColor use the "get" prefix, the mapped property
 * names are "tresd" and "color", which match the keys the tests write. The size is a String, not a
 * number, so a document must store it as text, such as "0.5".
 */
package com.quaritro.Insitu;

/**
 * One interior of the catalog, as stored in the Firestore collection Images. The catalog is
 * ordered by id, newest first.
 */
public class Foto {

    private String image, image2, texto, category, angle, size;
    private boolean tresd, color;
    private long id;

    /**
     * Kept empty so a mapper can create the object first and then fill every field through the
     * setters.
     */
    public Foto() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public boolean getTresd() {
        return tresd;
    }

    public void setTresd(boolean tresd) {
        this.tresd = tresd;
    }

    public boolean getColor() {
        return color;
    }

    public void setColor(boolean color) {
        this.color = color;
    }

    /**
     * The catalog order relies on this value; a larger id sorts earlier.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
