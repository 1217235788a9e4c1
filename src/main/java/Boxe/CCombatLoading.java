/*
 * Shows a loading bar over a background while the ring and round screens are built, then activates
 * the ring screen. run builds the objects in order with Percent calls between them. Each Percent
 * call redraws the bar into an off-screen buffer and copies it to the display.
 */
package Boxe;

import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.GraphicObjectManager;
import com.siemens.mp.game.TiledBackground;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class CCombatLoading extends CScreen {

    /**
     * Width in pixels of a full bar.
     */
    static final int LOADING_STEP=37;

    ExtendedImage doublebuffer;
    Image doublebufferImage;
    TiledBackground tiledBack;

    int _loading_step=0;

    

    CCombatLoading() 
    {
        System.gc();
        
        
        tiledBack=PGraphicObj.Load("combat.dat");
        
        tiledBack.setPositionInMap(0, 0);
        System.gc();

        doublebufferImage = Image.createImage(104,80);
        doublebuffer = new ExtendedImage( doublebufferImage );

        System.gc();

        super._gfxManager=new GraphicObjectManager();
        super._gfxManager.addObject(tiledBack);

        
        System.gc();
    }

    void Percent(int percent){

        // Integer scaling: 50 percent gives 1850/100, an 18-pixel bar, and 100 gives all 37
        // pixels.
        _loading_step=percent*LOADING_STEP/100;

        Render();

        try{
            Thread.sleep(0);
            System.gc();
        } 
        catch (Exception e){  
            System.out.println("Exception: "+e);
        }       

    }


    public void Render()
    {


        //Clearing screen

        super._gfxManager.paint(doublebuffer, 0, 0);

        Graphics g=doublebuffer.getImage().getGraphics();
        g.setColor(255,255,255);
        

        // The outline starts two pixels up and left of the fill, framing the 4-pixel-high bar.
        g.drawRect(50-2,73-2,40,7);
        g.fillRect(50,73,_loading_step,4);


        

        doublebuffer.blitToScreen(0,0); 


    }

    public void Update(){


    }

    public void run() 
    {

        System.gc();
        

        try{

            Render();
            Thread.sleep(0);
            


            Percent(5);
            

            Percent(10);

            
            System.gc();

            // The ring screen has to exist before the round screen is attached and commands are
            // added, and activating it comes last.
            CGame._ring_screen=new CRing(this);
            

            System.gc();
            
            
            Percent(83);
            Percent(85);
            Percent(87);
            
            
            System.gc();


            Percent(90);


            ((CRing)CGame._ring_screen)._round_screen=new  CRound();



            System.gc();
            

            Percent(100);


            CGame._ring_screen.addCommand(CGame.resumeCommand);
            CGame._ring_screen.addCommand(CGame.rematchCommand);
            CGame._ring_screen.addCommand(CGame.resetCommand);

            
            CGame._ring_screen.addCommand(CGame.exitCommand);



            CGame.SetActiveScreen(CGame._ring_screen);

        } 
        catch (Exception e){  
            System.out.println("Exception: "+e);
        }       


    }

    /**
     * Left empty because Render copies the buffer to the display directly.
     */
    public void paint(Graphics g){}


};
