/*
 * Told true before and false after a view is built for printing.
 */
package app.print;

public interface MeasureAware {
    void setMeasuring(boolean measuring);
}
