/*
 * Holds a 13 by 10 grid of tile indices shown as a tiled background and animates it between
 * rounds. The constructor builds a column of twelve 8x8 tiles from two images, copies the first
 * layout into _map and wraps it in a TiledBackground. SetRound1 to SetRound3 overwrite _map in
 * place, and Show and Hide add or remove the background from a screen's graphic manager. Each fade
 * rewrites _map in steps, calling the screen's Render and sleeping tempo milliseconds after each
 * step; FadeOut picks one at random, then removes the background.
 */
package Boxe;

import com.siemens.mp.game.TiledBackground;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class CRound
{
	/**
	 * Only the first _size (130) entries are copied, 13 per row; the three layouts share the
	 * border value 2 and differ only in where 13 and 14 sit in rows 3 to 7.
	 */
	byte[] map1 =
	{
	 2,2,2,2,3,5,7, 9, 11,2,2,2,2,
	 2,2,2,2,4,6,8,10, 12,2,2,2,2,
	 2,2,2,2,13,13,13,13,13,2,2,2,2,
	 2,2,2,2,13,13,14,13,13,2,2,2,2,
	 2,2,2,2,13,14,14,13,13,2,2,2,2,
	 2,2,2,2,13,13,14,13,13,2,2,2,2,
	 2,2,2,2,13,13,14,13,13,2,2,2,2,
	 2,2,2,2,13,14,14,14,13,2,2,2,2,
	 2,2,2,2,13,13,13,13,13,2,2,2,2,
	 2,2,2,2,2,2,2,2,2,2,2,2,2,
	 2
	};

	byte[] map2 =
	{
	 2,2,2,2,3,5,7, 9, 11,2,2,2,2,
	 2,2,2,2,4,6,8,10, 12,2,2,2,2,
	 2,2,2,2,13,13,13,13,13,2,2,2,2,
	 2,2,2,2,13,14,14,14,13,2,2,2,2,
	 2,2,2,2,13,13,13,14,13,2,2,2,2,
	 2,2,2,2,13,14,14,14,13,2,2,2,2,
	 2,2,2,2,13,14,13,13,13,2,2,2,2,
	 2,2,2,2,13,14,14,14,13,2,2,2,2,
	 2,2,2,2,13,13,13,13,13,2,2,2,2,
	 2,2,2,2,2,2,2,2,2,2,2,2,2,
	 2
	};

	byte[] map3 =
	{
	 2,2,2,2,3,5,7, 9, 11,2,2,2,2,
	 2,2,2,2,4,6,8,10, 12,2,2,2,2,
	 2,2,2,2,13,13,13,13,13,2,2,2,2,
	 2,2,2,2,13,14,14,14,13,2,2,2,2,
	 2,2,2,2,13,13,13,14,13,2,2,2,2,
	 2,2,2,2,13,13,14,14,13,2,2,2,2,
	 2,2,2,2,13,13,13,14,13,2,2,2,2,
	 2,2,2,2,13,14,14,14,13,2,2,2,2,
	 2,2,2,2,13,13,13,13,13,2,2,2,2,
	 2,2,2,2,2,2,2,2,2,2,2,2,2,
	 2
	};

	/**
	 * Row-major working grid, so tile (x, y) is at x + y*_sizeX; it is the array handed to the
	 * background, and every later change writes into it rather than replacing it.
	 */
	byte[] _map;

	int _sizeX=13;
	int _sizeY=10;
	int _size = _sizeX*_sizeY;

	TiledBackground _background = null;

	/**
	 * Pause in milliseconds after each fade step; static, and reset to 0 by each constructor.
	 */
	static int tempo;

	CRound()
	{
		System.gc();
		_map = new byte[_size];
		System.gc();

		Image tiles;
		Image mask;
		// Twelve 8x8 tile slots stacked vertically; the mask has the same size and is filled with
		// one colour over its whole area.
		tiles = Image.createImage(8, 96);
		System.gc();
		mask = Image.createImage(8, 96);
		System.gc();
		mask.getGraphics().setColor(0x02);
		mask.getGraphics().fillRect(0,0,8,96);

		Image Img1=null;
		Image Img2=null;
		System.gc();
		try
		{
				Img1 = Image.createImage("/Boxe/res/round.png");
				System.gc();
				Img2 = Image.createImage("/Boxe/res/round0.png");
				System.gc();
		}
		catch(IOException e)
		{
				System.out.println("IOExec : "+e);
		}
		System.gc();
		System.arraycopy(map1, 0, _map, 0, _size);
		System.gc();
		// round.png is drawn from the top and round0.png from y 80, the eleventh 8-pixel slot.
		tiles.getGraphics().drawImage(Img1, 0, 0, Graphics.TOP|Graphics.LEFT);
		tiles.getGraphics().drawImage(Img2, 0, 80, Graphics.TOP|Graphics.LEFT);
		
		System.gc();
		_background = new TiledBackground (tiles, mask, _map, _sizeX, _sizeY);
		System.gc();
		_background.setPositionInMap(0,0);

		tempo=0;
	}

	/**
	 * Copies the layout into the existing _map in place and does not render.
	 */
	void SetRound1()
	{
		System.arraycopy(map1, 0, _map, 0, _size);
		System.gc();				
	}

	void SetRound2()
	{
		System.arraycopy(map2, 0, _map, 0, _size);
		System.gc();		
	}

	void SetRound3()
	{
		System.arraycopy(map3, 0, _map, 0, _size);
		System.gc();
	}

	void Show(CScreen screen)
	{
		screen._gfxManager.addObject(_background);
		System.gc();
	}

	void Hide(CScreen screen)
	{
		screen._gfxManager.deleteObject(_background);
		System.gc();
	}

	void FadeOut(CScreen screen)
	{
		// The remainder of any int by 6 lies in -5..5, so after Math.abs the value is 0..5: 1 runs
		// the door fade, and 0, 2, 3, 4 and 5 run the zoom.
		switch(Math.abs(CGame.rand.nextInt() % 6))
		{
				case 1:Fade_DoorHorizontal(screen);break;
				case 2:Fade_Zoom(screen);break;
				case -1:Fade_SpiralLine(screen);break;
				default:Fade_Zoom(screen);break;

		}
		screen._gfxManager.deleteObject(_background);		
	}

	/**
	 * Adds the background, then covers the grid with tile 2 in a checkerboard sweep from top to
	 * bottom over 11 renders, and leaves the background added.
	 */
	void FadeToBlack(CScreen screen)
	{
		try 
		{
			Show(screen);
			for(int i=0+0*_sizeX;i<=12+0*_sizeX;i++)
			{
		      // Parity is taken on the flat index, and with 13 columns it alternates per row: row
		      // 0's even indices are columns 0, 2 ... 12, while row 1's even indices 14 ... 24 are
		      // columns 1, 3 ... 11.
		      if(i%2==0)
			      _map[i] = 0x02;
			}
			screen.Render();
			Thread.sleep(tempo);
			// Each pass finishes the other half of row i-1 and half-fills row i, so after pass i
			// rows 0 to i-1 are full and row 9 ends half filled until the last loop.
			for(int i=1;i<10;i++)
			{
				for(int j=0+(i-1)*_sizeX;j<=12+(i-1)*_sizeX;j++)
				{
		      if(j%2==1)
			      _map[j] = 0x02;
				}
				for(int j=0+i*_sizeX;j<=12+i*_sizeX;j++)
				{
		      if(j%2==0)
			      _map[j] = 0x02;
				}
				screen.Render();
				Thread.sleep(tempo);
			}
			for(int i=0+9*_sizeX;i<=12+9*_sizeX;i++)
			{
 				_map[i] = 0x02;
			}
			screen.Render();
			Thread.sleep(tempo);


    } catch(Exception e) {System.out.println("Exception : "+e);}
	}

	void Fade_SpiralLine(CScreen screen)
	{

	}

	void Fade_Zoom(CScreen screen )
	{
		try 
		{

			// Sets tile 0 on diamond rings of growing distance |dx|+|dy| from (6, 5), index 6 +
			// 5*13 = 71, one ring per render; rings are clipped to the grid, so distance 5 lists
			// 19 cells because (6, 10) lies outside.
			_map[6+5*_sizeX] =(byte) 0;
			screen.Render();
			Thread.sleep(tempo);

			_map[5+5*_sizeX] =(byte) 0;
			_map[6+4*_sizeX] =(byte) 0;
			_map[7+5*_sizeX] =(byte) 0;
			_map[6+6*_sizeX] =(byte) 0;
			screen.Render();
			Thread.sleep(tempo);

			_map[4+5*_sizeX] =(byte) 0;
			_map[5+4*_sizeX] =(byte) 0;
			_map[6+3*_sizeX] =(byte) 0;
			_map[7+4*_sizeX] =(byte) 0;
			_map[8+5*_sizeX] =(byte) 0;
			_map[7+6*_sizeX] =(byte) 0;
			_map[6+7*_sizeX] =(byte) 0;
			_map[5+6*_sizeX] =(byte) 0;

			screen.Render();
			Thread.sleep(tempo);

			_map[3+5*_sizeX] =(byte) 0;
			_map[4+4*_sizeX] =(byte) 0;
			_map[5+3*_sizeX] =(byte) 0;
			_map[6+2*_sizeX] =(byte) 0;
			_map[7+3*_sizeX] =(byte) 0;
			_map[8+4*_sizeX] =(byte) 0;
			_map[9+5*_sizeX] =(byte) 0;
			_map[8+6*_sizeX] =(byte) 0;
			_map[7+7*_sizeX] =(byte) 0;
			_map[6+8*_sizeX] =(byte) 0;
			_map[5+7*_sizeX] =(byte) 0;
			_map[4+6*_sizeX] =(byte) 0;
			screen.Render();
			Thread.sleep(tempo);

			_map[2+5*_sizeX] =(byte) 0;
			_map[3+4*_sizeX] =(byte) 0;
			_map[4+3*_sizeX] =(byte) 0;
			_map[5+2*_sizeX] =(byte) 0;
			_map[6+1*_sizeX] =(byte) 0;
			_map[7+2*_sizeX] =(byte) 0;
			_map[8+3*_sizeX] =(byte) 0;
			_map[9+4*_sizeX] =(byte) 0;
			_map[10+5*_sizeX] =(byte) 0;
			_map[9+6*_sizeX] =(byte) 0;
			_map[8+7*_sizeX] =(byte) 0;
			_map[7+8*_sizeX] =(byte) 0;
			_map[6+9*_sizeX] =(byte) 0;
			_map[5+8*_sizeX] =(byte) 0;
			_map[4+7*_sizeX] =(byte) 0;
			_map[3+6*_sizeX] =(byte) 0;			
			screen.Render();
			Thread.sleep(tempo);

			_map[1+5*_sizeX] =(byte) 0;
			_map[2+4*_sizeX] =(byte) 0;
			_map[3+3*_sizeX] =(byte) 0;
			_map[4+2*_sizeX] =(byte) 0;
			_map[5+1*_sizeX] =(byte) 0;
			_map[6+0*_sizeX] =(byte) 0;
			_map[7+1*_sizeX] =(byte) 0;
			_map[8+2*_sizeX] =(byte) 0;
			_map[9+3*_sizeX] =(byte) 0;
			_map[10+4*_sizeX] =(byte) 0;
			_map[11+5*_sizeX] =(byte) 0;
			_map[10+6*_sizeX] =(byte) 0;
			_map[9+7*_sizeX] =(byte) 0;
			_map[8+8*_sizeX] =(byte) 0;
			_map[7+9*_sizeX] =(byte) 0;
			_map[5+9*_sizeX] =(byte) 0;
			_map[4+8*_sizeX] =(byte) 0;
			_map[3+7*_sizeX] =(byte) 0;
			_map[2+6*_sizeX] =(byte) 0;

			screen.Render();
			Thread.sleep(tempo);


			_map[0+5*_sizeX] =(byte) 0;
			_map[1+4*_sizeX] =(byte) 0;
			_map[2+3*_sizeX] =(byte) 0;
			_map[3+2*_sizeX] =(byte) 0;
			_map[4+1*_sizeX] =(byte) 0;
			_map[5+0*_sizeX] =(byte) 0;
			_map[7+0*_sizeX] =(byte) 0;
			_map[8+1*_sizeX] =(byte) 0;
			_map[9+2*_sizeX] =(byte) 0;
			_map[10+3*_sizeX] =(byte) 0;
			_map[11+4*_sizeX] =(byte) 0;
			_map[12+5*_sizeX] =(byte) 0;
			_map[11+6*_sizeX] =(byte) 0;
			_map[10+7*_sizeX] =(byte) 0;
			_map[9+8*_sizeX] =(byte) 0;
			_map[8+9*_sizeX] =(byte) 0;
			_map[4+9*_sizeX] =(byte) 0;
			_map[3+8*_sizeX] =(byte) 0;
			_map[2+7*_sizeX] =(byte) 0;
			_map[1+6*_sizeX] =(byte) 0;

			screen.Render();
			Thread.sleep(tempo);

			_map[0+4*_sizeX] =(byte) 0;
			_map[1+3*_sizeX] =(byte) 0;
			_map[2+2*_sizeX] =(byte) 0;
			_map[3+1*_sizeX] =(byte) 0;
			_map[4+0*_sizeX] =(byte) 0;
			_map[8+0*_sizeX] =(byte) 0;
			_map[9+1*_sizeX] =(byte) 0;
			_map[10+2*_sizeX] =(byte) 0;
			_map[11+3*_sizeX] =(byte) 0;
			_map[12+4*_sizeX] =(byte) 0;
			_map[12+6*_sizeX] =(byte) 0;
			_map[11+7*_sizeX] =(byte) 0;
			_map[10+8*_sizeX] =(byte) 0;
			_map[9+9*_sizeX] =(byte) 0;
			_map[3+9*_sizeX] =(byte) 0;
			_map[2+8*_sizeX] =(byte) 0;
			_map[1+7*_sizeX] =(byte) 0;
			_map[0+6*_sizeX] =(byte) 0;

			screen.Render();
			Thread.sleep(tempo);

			_map[0+3*_sizeX] =(byte) 0;
			_map[1+2*_sizeX] =(byte) 0;
			_map[2+1*_sizeX] =(byte) 0;
			_map[3+0*_sizeX] =(byte) 0;
			_map[9+0*_sizeX] =(byte) 0;
			_map[10+1*_sizeX] =(byte) 0;
			_map[11+2*_sizeX] =(byte) 0;
			_map[12+3*_sizeX] =(byte) 0;
			_map[12+7*_sizeX] =(byte) 0;
			_map[11+8*_sizeX] =(byte) 0;
			_map[10+9*_sizeX] =(byte) 0;
			_map[2+9*_sizeX] =(byte) 0;
			_map[1+8*_sizeX] =(byte) 0;
			_map[0+7*_sizeX] =(byte) 0;


			screen.Render();
			Thread.sleep(tempo);

			_map[0+2*_sizeX] =(byte) 0;
			_map[1+1*_sizeX] =(byte) 0;
			_map[2+0*_sizeX] =(byte) 0;
			_map[10+0*_sizeX] =(byte) 0;
			_map[11+1*_sizeX] =(byte) 0;
			_map[12+2*_sizeX] =(byte) 0;
			_map[12+8*_sizeX] =(byte) 0;
			_map[11+9*_sizeX] =(byte) 0;
			_map[1+9*_sizeX] =(byte) 0;
			_map[0+8*_sizeX] =(byte) 0;

			screen.Render();
			Thread.sleep(tempo);

			// Clears the remaining cells at distances 10 and 11, the corners (0, 0) and (12, 0)
			// being the farthest at 11.
			_map[0+1*_sizeX] =(byte) 0;
			_map[1+0*_sizeX] =(byte) 0;
			_map[0+0*_sizeX] =(byte) 0;
			_map[11+0*_sizeX] =(byte) 0;
			_map[12+0*_sizeX] =(byte) 0;
			_map[12+1*_sizeX] =(byte) 0;
			_map[12+9*_sizeX] =(byte) 0;
			_map[0+9*_sizeX] =(byte) 0;
					
			screen.Render();
			Thread.sleep(tempo);

    } catch(Exception e) {System.out.println("Exception : "+e);}
	}


	/**
	 * Slides the upper rows up and the lower rows down by one per step, filling the opening in the
	 * middle with tile 0, over six renders.
	 */
	void Fade_DoorHorizontal(CScreen screen)
	{
		try 
		{
			// Runs upward through indices 0..51 so each row takes the row below (i + 13) before
			// that row changes; row 3 takes the original row 4.
			for(int i=0+0*_sizeX;i<=12+3*_sizeX;i++)
			{
 				_map[i] = _map[i+_sizeX];
			}
			for(int i=0+4*_sizeX;i<=12+4*_sizeX;i++)
 			    _map[i] = (byte)0;
			// Runs downward from index 129 so each row takes the row above before it is
			// overwritten; row 5 takes row 4 after it was zeroed, so this step opens two zero
			// rows, 4 and 5.
			for(int i=12+9*_sizeX;i>=0+5*_sizeX;i--)
 			    _map[i] = _map[i-_sizeX];
			screen.Render();
			Thread.sleep(tempo);


			for(int i=0+0*_sizeX;i<=12+2*_sizeX;i++)
			    _map[i] = _map[i+_sizeX];
			for(int i=12+9*_sizeX;i>=0+6*_sizeX;i--)
			    _map[i] = _map[i-_sizeX];

			for(int i=0+3*_sizeX;i<=12+3*_sizeX;i++)
			    _map[i] = (byte)0;
			for(int i=0+5*_sizeX;i<=12+5*_sizeX;i++)
			     _map[i] = (byte)0;
			screen.Render();
			Thread.sleep(tempo);


			for(int i=0+0*_sizeX;i<=12+1*_sizeX;i++)
			     _map[i] = _map[i+_sizeX];
			for(int i=12+9*_sizeX;i>=0+7*_sizeX;i--)
			     _map[i] = _map[i-_sizeX];

			for(int i=0+2*_sizeX;i<=12+2*_sizeX;i++)
			     _map[i] = (byte)0;
			for(int i=0+6*_sizeX;i<=12+6*_sizeX;i++)
			     _map[i] = (byte)0;

			screen.Render();
			Thread.sleep(tempo);


			for(int i=0+0*_sizeX;i<=12+0*_sizeX;i++)
			     _map[i] = _map[i+_sizeX];
			for(int i=12+9*_sizeX;i>=0+8*_sizeX;i--)
			     _map[i] = _map[i-_sizeX];

			for(int i=0+1*_sizeX;i<=12+1*_sizeX;i++)
			     _map[i] = (byte)0;
			for(int i=0+7*_sizeX;i<=12+7*_sizeX;i++)
			     _map[i] = (byte)0;

			screen.Render();
			Thread.sleep(tempo);


			// By now rows 1 to 8 hold 0, so row 9 takes zeros from row 8 and row 0 is cleared
			// directly.
			for(int i=12+9*_sizeX;i>=0+9*_sizeX;i--)
			     _map[i] = _map[i-_sizeX];
			for(int i=0+0*_sizeX;i<=12+0*_sizeX;i++)
			     _map[i] = (byte)0;
			for(int i=0+8*_sizeX;i<=12+8*_sizeX;i++)
			     _map[i] = (byte)0;

			screen.Render();
			Thread.sleep(tempo);

			for(int i=0+9*_sizeX;i<=12+9*_sizeX;i++)
			     _map[i] = (byte)0;

			screen.Render();
			Thread.sleep(tempo);

    } catch(Exception e) {System.out.println("Exception : "+e);}
	}
}
