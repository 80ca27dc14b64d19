import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet: builds the GameWorld canvas, which shows the places list, on first start.
 */
public final class GameMIDlet extends MIDlet {

    GameWorld world;

    protected void startApp() {
        if (this.world == null) {
            this.world = new GameWorld(this);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // Stops the game loop
        if (this.world != null) {
            this.world.running = false;
        }
    }
}
