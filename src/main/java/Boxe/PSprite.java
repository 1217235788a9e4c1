package Boxe;

import com.siemens.mp.game.Sprite;

class PSprite
{
	
	byte[] _pict;			//pointeur vers l'image principale du sprite
	byte[] _mask;			//pointeur vers l'image des bits de masque
	int _sizeX, _sizeY;	//taille du sprite
	int _posX, _posY;		//position du sprite
	int _maxFrame;			//nombre de tableaux d'images composant le sprite
	Sprite _sprite;			//le sprite cree
						
	//creation a partir d'un nom de fichier
	PSprite(String fileName)
	{
		System.gc();
		// The file is read in a fixed order: one skipped byte, X and Y sizes as bytes, then the
		// frame count as a short.
		PGraphicObj.OpenFile(fileName);		//charge le fichier
			
			
		//position du premier tableau
		PGraphicObj.ReadByte();
			
		//taille X et Y
		_sizeX = PGraphicObj.ReadByte();
		_sizeY = PGraphicObj.ReadByte();
		_maxFrame = PGraphicObj.ReadShort();
			
			
		//les deux tableaux de couleurs du sprite
		_pict = PGraphicObj.ReadByteArray(_sizeX * _sizeY * _maxFrame / 8);	//sprite en couleur
		_mask = PGraphicObj.ReadByteArray(_sizeX * _sizeY * _maxFrame / 8);	//sprite en masque
		// on cree le sprite
	
	
		try
		{
			System.gc();
			_sprite = new Sprite(_pict, 0, _sizeX, _sizeY, _mask, 0, _maxFrame);
			
		}
		catch(Exception e)
		{
			System.out.println("Fatal Error:No sprite created from " + fileName);
			PGraphicObj.CloseFile();
			return;
		}
		PGraphicObj.CloseFile();
		System.gc();
		
	}
	
	//cree une copie de l'objet passe en parametre, les tableaux sont partages
	public PSprite(PSprite spr)
	{
		_pict = spr._pict;
		_mask = spr._mask;
		_sizeX = spr._sizeX;
		_sizeY = spr._sizeY;
		_maxFrame = spr._maxFrame;
		
		// The copy starts at 0,0 and does not take the source's position.
		_posX = 0;
		_posY = 0;
		
		try
		{
			_sprite = new Sprite(_pict, 0, _sizeX, _sizeY, _mask, 0, _maxFrame);
		}
		catch(Exception e)
		{
			System.out.println("Fatal Error:Couldn't clone sprite");
			return;
		}
	
		
	}
	
}
