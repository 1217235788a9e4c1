/*
 * Shows a title image: the constructor loads a tiled background from title.dat through
 * PGraphicObj.Load, registers it in a new GraphicObjectManager and sets up a 104x80 off-screen
 * ExtendedImage. run repeats Update and Render, painting the manager into that buffer and blitting
 * it, until CGame.quit is set or Dispose clears _alive.
 */
package Boxe;

import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.GraphicObjectManager;
import com.siemens.mp.game.TiledBackground;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * CTitle 
 * 
 * The Title Screen
 */
class CTitle extends CScreen
{
	// Title
	ExtendedImage doublebuffer;
	Image doublebufferImage;
	TiledBackground tiledBack;

	CTitle()
	{
		tiledBack = PGraphicObj.Load("title.dat");
		tiledBack.setPositionInMap(0,0);
		// Initialize the two buffers
		doublebufferImage  = Image.createImage(104, 80);
		doublebuffer  = new ExtendedImage(doublebufferImage);
		// Create the graphic objects manager
		super._gfxManager = new GraphicObjectManager(); 
		// Add the background
		super._gfxManager.addObject(tiledBack);
		System.gc();
	
	}

	public void Render()
    {		
        // Draw linked list
				super._gfxManager.paint(doublebuffer, 0, 0);
				doublebuffer.blitToScreen(0, 0);
    }

	public void Update()
	{
	}

	public void run()
	{
		super.Show();
		try 
		{
			while ((!CGame.quit) && (super._alive == true)) 
			{
			    // While _pause is set the loop keeps spinning without sleeping; paint or
			    // showNotify clears it.
			    if(!super._pause)
			    {
			      Update();
			      Render();
			      Thread.sleep(0);
			    }
			}
    } catch(Exception e) {System.out.println("Exception: "+e);
		};
	}

	public void paint (Graphics g) 
	{
			super._pause = false;
	}
}
