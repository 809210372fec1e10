/*
 * Receives stroke start and finish events; onPathStarted may receive null.
 */
package app.drawing.touch;

import me.panavtec.drawableview.draw.SerializablePath;

public interface PathListener {

    void onPathStarted(SerializablePath path);

    void onPathFinished(SerializablePath path);
}
