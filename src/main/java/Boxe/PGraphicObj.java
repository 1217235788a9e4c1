package Boxe;

import com.siemens.mp.game.TiledBackground;

import java.io.InputStream;

import javax.microedition.io.Connector;

//! This class loads tiled backgrounds from resource files.

public class PGraphicObj
{
	/*** Screen Size  ***/
	// Getheight and getWidth of the view.
	private static final int GAME_SCREEN_WIDTH  = 104;
	private static final int GAME_SCREEN_HEIGHT = 80;

	// Used for FPS.
	protected static int _FrameCounter    	= 0;
	protected static int _FpsFrameCounter 	= 0;
	protected static int _FPS 				= 0;
	protected static long _LastTick;

	// Used for initialisation
	protected static boolean _Init = false;
	protected static byte _coldef[] = null;
	
	// Currently open resource file
	protected static InputStream _file = null;
	
    //------------------------------------------------------------------------
	//!  \fn void OpenFile(String filename)
    //!  \brief allows to Open the file
	//!  \param String filename
    //------------------------------------------------------------------------	
	protected static void OpenFile(String filename) 
	{
        try
        {
			// On failure _file keeps its previous value and only a message is printed. The read
			// methods then report their own failures.
			_file = Connector.openInputStream("resource:"+"Boxe\\res\\" + filename);
		}
        catch (Exception e)
        {
	        System.out.println("Fatal Error:Couldn't open file "+filename);
		}
	}
	//------------------------------------------------------------------------
	//!  \fn void Close(void)
    //!  \brief allows close the file.
    //!  
    //------------------------------------------------------------------------		
	protected static void CloseFile()
	{
		if(_file != null) 
		{
			try 
			{
				_file.close();
				_file=null;
			}
            catch (Exception e) 
            {
				System.out.println("Fatal Error:Couldn't close a file.");
		    }
		}
	}
    //------------------------------------------------------------------------
	//!  \fn void ReadByteArray(byte what[], int howMuch)
    //!  \brief allows to read a Byte Array
	//!  \param what
	//!  \param howMuch
    //------------------------------------------------------------------------	
	protected static void ReadByteArray(byte what[], int howMuch) 
	{
		try
		{
			int n=0, r;
			while (n<howMuch && (r=_file.read(what,n,howMuch-n))>0) n+=r;
		}
		catch (Exception e) 
		{
			System.out.println("Fatal Error:Failed to read "+howMuch+" bytes");
		}
	}
    //------------------------------------------------------------------------
   //!  \fn void ReadByteArray(int howMuch)
   //!  \brief allows to read a Byte Array
   //!  \param howMuch
   //------------------------------------------------------------------------  
	protected static byte[] ReadByteArray(int howMuch)
	{
		byte what[] = null;
		System.gc();
		try
		{
			what = new byte[howMuch];
		}
		catch (OutOfMemoryError e)
		{
			System.gc();
			// There is one retry after a collection. If both allocations fail, what stays null,
			// the read below fails, and null is returned.
			try {what = new byte[howMuch];}
			catch (OutOfMemoryError o)
			{
				System.out.println("Fatal Error:Need "+howMuch+" more bytes : \nOnly "+Runtime.getRuntime().freeMemory()+" are free");
			}
		}
		try
		{
			ReadByteArray(what,howMuch);
		}
		catch (Exception e)
		{
			System.out.println("Fatal Error:Failed to read "+howMuch+" bytes");
		}
		System.gc();
		return(what);
	}

	static byte data1[] = new byte[1];
	static int res;
	//------------------------------------------------------------------------
   //!  \fn int ReadByte(void)
   //!  \brief allows to read a Byte
	//!  \return res
   //------------------------------------------------------------------------	
	protected static int ReadByte()
	{
		try
		{
			_file.read(data1);
			
		}
    catch (Exception e)
		{
			System.out.println("Fatal Error:Failed to read file");
		}
		// Converts the signed byte to 0..255, so -1 becomes 255. ReadByte and ReadShort share
		// data1, data2 and res, so calls must not overlap across threads.
		res = data1[0];
		if (data1[0] < 0) res += 256;
		return res;
	}
	
	static byte data2[] = new byte[2];

	static int _nBloc;
	static byte _blocBank[];
	static byte _maskBank[];
	static short _collBank[];
	static int _sizeX;
	static int _sizeY;
	static byte _blocs[];
	
    //------------------------------------------------------------------------
    //!  \fn int ReadShort(void)
	//!  \brief allows to read a Short
	//!  \return res
    //------------------------------------------------------------------------
	protected static int ReadShort()
	{
		try
		{
			ReadByteArray(data2,2);
			
		}
    catch (Exception e)
		{
			System.out.println("Fatal Error:Failed to read file");
		}
		// Little-endian: data2[0] is the low byte, made unsigned by the +256 below, while the high
		// byte keeps its sign. Bytes {0xF0, 0x12} give 0x12 << 8 = 4608, minus 16, plus 256 = 4848
		// (0x12F0). A high byte of 0x80 or more gives a negative result.
		res = data2[1];
		res <<= 8;
		res += data2[0];
		if (data2[0] < 0) res += 256;
		return res;
	}

    //------------------------------------------------------------------------
    //!  \fn TiledBackground Load(String filename)
	//!  \brief allows to load.
	//!  \param filename
    //------------------------------------------------------------------------	
	public static TiledBackground Load(String filename) 
	{
		// The resource is read in this order: a 1-byte tile count N, then N*8 bytes of 8x8 tiles
		// at 1 bit per pixel, then 2N collision bytes that are skipped, then width and height as
		// 2-byte little-endian values, then width*height map bytes. N = 20 gives 160 tile bytes
		// and 40 skipped bytes. Returns null if the background cannot be built.
		System.gc();
		OpenFile(filename);
		_nBloc=ReadByte();
		System.gc();
		_blocBank=new byte[_nBloc*8*8/8];
		ReadByteArray(_blocBank,_nBloc*8*8/8);
		System.gc();

		// The mask bank
		_maskBank=new byte[_nBloc*8*8/8];
		
		// Fills the mask with 0xFF by doubling the filled prefix (1, 2, 4, ... bytes), then copies
		// the rest. For l = 24 the prefix grows to 16, the loop stops since 16 >= 12, and the last
		// copy fills bytes 16..23 from 0..7. A tile count of 0 gives an empty array, and the store
		// at index 0 throws.
		int i=1;
	  int l=_nBloc*8*8/8;
	  _maskBank[0]=(byte) 255;
	  while(i < (l>>1)) 
	  {
	    System.arraycopy(_maskBank,0,_maskBank,i,i);
	    i<<=1;
	  }
	  System.arraycopy(_maskBank,0,_maskBank,i,l-i);
		
		
		// Lecture des collisions
		for(i=0;i<2*_nBloc;i++)
		{
			ReadByte();
		}

		// Les blocs
		_sizeX=ReadShort();
		_sizeY=ReadShort();
		_blocs=new byte[_sizeX*_sizeY];
		ReadByteArray(_blocs,_sizeX*_sizeY);
		CloseFile();
		// Creation du tiled
		try
		{
			return(new TiledBackground(_blocBank, _maskBank, _blocs, _sizeX, _sizeY));
		}
		catch (Exception e)
		{
			System.out.println("Fatal Error:Couldn't create level from "+filename);
		}

		System.gc();

		return(null);
	}
	
}
