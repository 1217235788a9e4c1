package Boxe;

import com.siemens.mp.game.GraphicObjectManager;

import javax.microedition.lcdui.Canvas;

abstract class CScreen extends Canvas implements Runnable
{

    /**
     * These are read once during construction; being final, they do not follow later size changes.
     */
    protected final int GAME_SCREEN_WIDTH = getWidth();
    protected final int GAME_SCREEN_HEIGHT = getHeight();
    int _frame_cpt = 0;
    // Offset center of map
    short _y_offset;
    // Screen loop still running
    volatile boolean _alive;
    // Graphic Objects Manager
    GraphicObjectManager _gfxManager;
    // Pause 
    volatile boolean _pause;
    // Show FPS
    boolean _show_fps = false;
    // FPS Stuff
    int _nb_frame;
    long _frame_tick;
    int _fps;

		/**
		 * Leaves the screen unpaused with its loop enabled. hideNotify pauses it again whenever
		 * the canvas is covered.
		 */
		CScreen()
		{
			_alive = true;
			// do not pause
			_pause = false;
		}


		public void hideNotify()
		{
    // Canvas hidden, so pause the game
		_pause = true;
		}

		//------------------------------------------------------------------------
		//!  \brief Called when the Canvas is back on top, the game is unpaused.
		//!  \fn  showNotify(void)
		//------------------------------------------------------------------------
		public void showNotify()
		{
			_pause = false;
		}
		
		public void Show()
		{
			_pause = false;
		}

		public void Hide()
		{
		}

		abstract void Render();

		/**
		 * Clearing _alive ends any run loop that tests it, such as CTitle.run.
		 */
		void Dispose()
		{
			_alive = false;
			_pause = true;
		}

		public abstract void run();

}
