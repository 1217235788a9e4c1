/*
 * Closing screen that scrolls a win or loss picture one pixel per update after an initial wait, up
 * to row 104. It runs its own loop until the game quits or the screen is no longer alive.
 */
package Boxe;

import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.GraphicObjectManager;
import com.siemens.mp.game.TiledBackground;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class CEnd extends CScreen {

    static final int FRAME_WAIT=30;
    static final int MAX_Y=104;

    ExtendedImage doublebuffer;
    Image doublebufferImage;
    TiledBackground tiledBack;

    int _y;
    int _tick;
    boolean _mac;
    boolean _you_win=false;
    CEnd(boolean you_win) 
    {

        _you_win=you_win;

        if (you_win)
            tiledBack=PGraphicObj.Load("end.dat");
        else
            tiledBack=PGraphicObj.Load("end2.dat");

        doublebufferImage = Image.createImage(104,80);
        doublebuffer = new ExtendedImage( doublebufferImage );

        super._gfxManager=new GraphicObjectManager();
        super._gfxManager.addObject(tiledBack);


        _y=0;
        // Starting at -40, the check against FRAME_WAIT compares the value from before the
        // increment, so the first 70 updates do not scroll.
        _tick=-40;
        _mac=false;
        tiledBack.setPositionInMap(0,_y);
        System.gc();
    }


    public void Render()
    {


        //Clearing screen

        super._gfxManager.paint(doublebuffer, 0, 0);


        doublebuffer.blitToScreen(0,0); 


    }

    public void Update(){

        // On a win the scroll stops once at row 24: resetting _tick to -20 holds the picture for
        // 50 updates, and _mac keeps this from repeating.
        if (_you_win && _y==24 && !_mac){
            _tick=-20;
            _mac=true;
        }


        if (_y<MAX_Y){
            if (_tick++>=FRAME_WAIT)
                _y++;
        }


        tiledBack.setPositionInMap(0,_y);

    }

    public void run() 
    {

        System.gc();
        super.Show();

        try{

            // While paused, the loop spins without updating or rendering.
            while (!CGame.quit && super._alive){

                if (!super._pause)
                {


                    Update();
                    Render();


                    Thread.sleep(0);

                }


            } 

        } 
        catch (Exception e){  
            System.out.println("Exception: "+e);
        }       


    }

    public void paint(Graphics g){

        // A system paint clears the pause, so the loop resumes drawing.
        super._pause=false;
    }


};
