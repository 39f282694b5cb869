package com.alretra.master.utils;

import android.graphics.Point;

/**
 * Geometry of the drag views: where a corner of an element lands once the element is rotated
 * about its centre.
 */
public class MathHelper {

    /**
     * The point rotated about center by angle degrees, clockwise on screen (as View.setRotation).
     * Used for the scale button on the bottom-right corner.
     */
    public static Point getAnglePoint(Point center, Point point, double angle) {
        return rotate(center, point, angle);
    }

    /**
     * Same rotation, used for the delete button on the top-left corner.
     */
    public static Point getDeleteAnglePoint(Point center, Point point, double angle) {
        return rotate(center, point, angle);
    }

    private static Point rotate(Point center, Point point, double angle) {
        double radian = Math.toRadians(angle);
        double dx = point.x - center.x;
        double dy = point.y - center.y;
        // Screen y grows downwards, so this turns the point clockwise as seen on screen.
        double x = center.x + dx * Math.cos(radian) - dy * Math.sin(radian);
        double y = center.y + dx * Math.sin(radian) + dy * Math.cos(radian);
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
