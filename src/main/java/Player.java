/**
 * The player as the effects see it: a position in world pixels, read against the camera.
 */
public final class Player {

    public int x;
    public int y;
}
