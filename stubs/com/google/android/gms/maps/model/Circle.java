// Stand-in for Google Maps' Circle (play-services-maps needs Play services on a device): a circle the map holds.
package com.google.android.gms.maps.model;

public final class Circle {

    /**
     * The fields here are final, so a circle keeps the options it was made with; the Maps Circle
     * can be changed after it is added through setters such as setRadius and setCenter.
     */
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final int fillColor;
    private final Runnable onRemove;

    public Circle(CircleOptions options, Runnable onRemove) {
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.onRemove = onRemove;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void remove() {
        onRemove.run();
    }
}
