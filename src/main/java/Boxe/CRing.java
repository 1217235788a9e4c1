package Boxe;

import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.GraphicObjectManager;
import com.siemens.mp.game.TiledBackground;
import com.siemens.mp.game.Vibrator;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*	This is the in game Ring screen. It displays:
	- The ring
	- The characters
	- Info about the match
	- Your info (life, etc)
	Certain very specific actions of the Arbiter trigger changes in the state of Joe (Your opponent). 
	Here the update method is complex since there are correlations between actions of several characters.*/
public class CRing
extends CScreen
{
	/**
	 * The timer counts updates, not wall time: 180 seconds at 5 frames each is 900 unpaused
	 * updates, so the round's real length follows the loop speed.
	 */
	final int SECOND_PER_ROUND = 180; // number of seconds per round
	final int FRAME_PER_SECOND = 5; // speed of the timer
	
	CHuman _bob = null; // the human
	CCPU _joe = null;	// the cpu
	CArbiter _jack = null; // the arbiter
	
	int _round_time_tick; // counts the frames to check if a second happened
	int _round_time; // round time left, starts at SECOND_PER_ROUND
	int _round; // the current round	
	boolean _fight_pause; // pause the fight when arbiter stops (standing up of the cpu)
	
	
	ExtendedImage doublebuffer; // double buffer image to avoid flickering
	Image doublebufferImage;
	TiledBackground tiledBack; // the tiled image
	
	// the different numbers that go into the upper bar top tell time, round, etc
	PSprite _spr_time_minute = null;
	PSprite _spr_time_second_unit = null;
	PSprite _spr_time_second_decad = null;
	PSprite _spr_round = null;	
	
	CRound _round_screen = null; // used to display "Round 1"
	
	// constructor
	CRing(CCombatLoading loading)
	{	
		// Percent moves the loading bar, and gc runs after each large allocation.
		loading.Percent(15);
		
		loading.Percent(20);
		tiledBack = PGraphicObj.Load("ring.dat");
		tiledBack.setPositionInMap(0,0);
		System.gc();		
		
		loading.Percent(25);
		doublebufferImage = Image.createImage(104,80);
		doublebuffer = new ExtendedImage(doublebufferImage);
		System.gc();		

		loading.Percent(30);
		_gfxManager = new GraphicObjectManager();
		System.gc();
		
		System.gc();		
		_bob = new CHuman((short)30,(short)30);
		System.gc();
		loading.Percent(35);
		_joe = new CCPUJoe((short) 35,(short) 0);
		System.gc();
		loading.Percent(43);
		_jack = new CArbiter((short)75,(short) 40);
		System.gc();
		
		loading.Percent(50);
		_spr_round = new PSprite("numbers.dat");
		_spr_time_minute = new PSprite(_spr_round);
		_spr_time_second_unit = new PSprite(_spr_round);
		_spr_time_second_decad = new PSprite(_spr_round);
		System.gc();		
		
		loading.Percent(60);
		InitMatch();
				
		loading.Percent(70);
		_spr_round._sprite.setVisible(true);
		_spr_round._sprite.setPosition(58,0);
		_spr_time_minute._sprite.setVisible(true);
		_spr_time_minute._sprite.setPosition(42,5);
		_spr_time_second_decad._sprite.setVisible(true);
		_spr_time_second_decad._sprite.setPosition(50,5);
		_spr_time_second_unit._sprite.setVisible(true);
		_spr_time_second_unit._sprite.setPosition(54,5);		
		
		loading.Percent(75);
		_frame_tick = System.currentTimeMillis();		
		_nb_frame = 0;
		_fps = 0;	
		System.gc();	
		loading.Percent(80);	
	}
	// resets the round
	void InitMatch()
	{
		_round = 1;
		_spr_round._sprite.setFrame(_round);
		_round_time = SECOND_PER_ROUND;
		// The clock digits are sprite frames: 180 shows as 3, 0, 0.
		_spr_time_minute._sprite.setFrame(_round_time / 60);
		_spr_time_second_decad._sprite.setFrame((_round_time % 60) / 10);
		_spr_time_second_unit._sprite.setFrame((_round_time % 60) % 10);
		_round_time_tick = 0;		
		// The match starts paused until the arbiter hides (HIDE or HIDDEN).
		_fight_pause = true;
		_jack.InitRound(1);		
		_joe.InitRound(1);		
		_bob.InitRound(1);		
	}
		
	// overriden show method : also does the z ordering of the graphical objects
	public void Show()
	{	
		super.Show();
		
		// background first, then the bar numbers and the characters on top
		_gfxManager.addObject(tiledBack);
		
		_gfxManager.addObject(_spr_round._sprite);
		_gfxManager.addObject(_spr_time_minute._sprite);
		_gfxManager.addObject(_spr_time_second_decad._sprite);
		_gfxManager.addObject(_spr_time_second_unit._sprite);
		
		_gfxManager.addObject(_joe._spr_name._sprite);
		_gfxManager.addObject(_joe._spr_life._sprite);
		_gfxManager.addObject(_joe._sprite);
		
		_gfxManager.addObject(_bob._spr_stamina_unit._sprite);
		_gfxManager.addObject(_bob._spr_stamina_decad._sprite);
		_gfxManager.addObject(_bob._spr_life._sprite);
		_gfxManager.addObject(_bob._spr_sp_atck._sprite);
		_gfxManager.addObject(_bob._sprite);

		_gfxManager.addObject(_jack._sprite);
	}
			
	// key input: getting up while counted, punches, dodges and kicks
	protected void keyPressed(int keyAction)
	{
		// Key presses add get-up points only while the human is down and the arbiter counts. The
		// first press gives 3, later ones 2 each.
		if((_bob._state == CBs.DOWN) && (_jack._state == CArbiter.COUNT))
		{
			if(_bob._get_up == 0)
				_bob._get_up+=3;
			else
				_bob._get_up+=2;
		}
		if(!_fight_pause)
		{
			switch(getGameAction(keyAction))
			{
				case Canvas.UP :
					// A random side is picked for the wind-up. _preparing_left carries it to
					// keyReleased.
					if(Math.abs(CGame.rand.nextInt() % 2) == 0)
					{
						anim = CHuman.PREP_L_HI_ATCK;
						boo = true;
					}
					else
					{
						anim = CHuman.PREP_R_HI_ATCK;
						boo = false;
					}
					if(_bob.StartAnimIrq((short)anim))
					{
						_bob._preparing_left = boo;
						_bob._preparing = true;
						_bob._preparing_time = 0;
					}
				break;
				case Canvas.LEFT :
					if(_joe._state == CBs.HIT)
						_bob.StartAnimIrq(CHuman.L_LO_ATCK,(short)3);
					else 
						_bob.StartAnimIrq(CHuman.L_LO_ATCK);
				break;
				case Canvas.RIGHT :
					if(_joe._state == CBs.TIRED)
						_bob.StartAnimIrq(CHuman.R_LO_ATCK,(short)3);
					else
						_bob.StartAnimIrq(CHuman.R_LO_ATCK);
				break;
				case Canvas.DOWN :
					// A second DOWN within 10 ticks of the first, outside DOWN, GO_DOWN and GET_UP,
					// starts a dodge. Otherwise it starts the guard and arms the double press.
					if((_bob._keydown)&&(_bob._keydown_time < CHuman.DOUBLE_CLICK_TIME) && (_bob._state != CBs.GET_UP) && (_bob._state != CBs.GO_DOWN) && (_bob._state != CBs.DOWN) )
					{
						if(Math.abs(CGame.rand.nextInt() % 2) == 0)
							_bob.StartAnim(CHuman.L_DODGE);
						else
							_bob.StartAnim(CHuman.R_DODGE);
						_bob._keydown = false;
						_bob._keydown_time = 0;
					}
					else
					{
						_bob.StartAnimIrq(CHuman.GARD);
						_bob._keydown=true;
						_bob._keydown_time=0;
					}
				break;
			}
		}
	}
	// pretty much the same thing but when key is released
	protected void keyReleased(int keyAction)
	{
		if(!_fight_pause)
		{
			switch(getGameAction(keyAction))
			{
				case Canvas.UP :
					if(_bob._preparing)
					{
						if((_bob._sp_atck > 0) && (_bob._preparing_time >= CHuman.PREP_SP_TIME))
						{
							if(_bob._preparing_left)
								anim = CHuman.LO_SP_ATCK;
							else
								anim = CHuman.HI_SP_ATCK;
							if(_joe._state == CBs.TIRED)
								boo = _bob.StartAnimIrq((short)anim,(short)3);
							else
								boo = _bob.StartAnimIrq((short)anim);
							if(boo)
							{
								_bob._sp_atck--;
								if(_bob._sp_atck < 0)
									_bob._sp_atck = 0;
								_bob._spr_sp_atck._sprite.setFrame(_bob._sp_atck);
							}
						}
						else
						{
							if(_bob._preparing_left)
								_bob.StartAnimIrq(CHuman.L_HI_ATCK);
							else
								_bob.StartAnimIrq(CHuman.R_HI_ATCK);
						}
						_bob._preparing = false;
						_bob._preparing_time = 0;
					}
				break;
				case Canvas.DOWN :
					_bob.StartAnimIrq(CHuman.IDLE);
				break;
			}
		}
	}
	protected void keyRepeated(int key)
	{
	}
	/**
	 * Shared scratch values. They are set and read within one call and never carried from one
	 * handler to another.
	 */
	static String str = new String();
	static int anim;
	static boolean boo;
	static long mem;
	
	// draws the frame into the double buffer, then onto the screen
	public void Render()
	{	
		if(_pause) return;
		_gfxManager.paint(doublebuffer,0, 0);
		if(_show_fps)
		{		
			_nb_frame++;
			Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL);
			str = String.valueOf(_fps);
			Graphics g = doublebuffer.getImage().getGraphics();
			g.setFont(font);
			g.drawString(str,0,0,Graphics.TOP|Graphics.LEFT);
			// Frames are counted only while fps is shown, and the rate is refreshed after each
			// window longer than one second.
			if((System.currentTimeMillis()-_frame_tick)>1000)
			{
				_fps = _nb_frame;
				_frame_tick = System.currentTimeMillis();
				_nb_frame=0;
			}
		}
		doublebuffer.blitToScreen(0,0);
	}
	// advances the match: round changes, the characters, how their actions hit each other, and the timer
	public void Update()
	{	
		switch(_jack._match_state)
		{
			// Match start: show "Round 1" for 1.5 s, fade, then let the match run (FIGHTING).
			case CArbiter.MATCH_START	:
				try
				{
					Thread.sleep(0);
				}
				catch(Exception e){}			
				_round_screen.SetRound1();
				_round_screen.Show(this);
				Render();
				try
				{
					Thread.sleep(0);
				}
				catch(Exception e){}			
				try
				{
					Thread.sleep(1500);
				}
				catch(Exception e){}			
				_round_screen.FadeOut(this);				
				_jack._match_state = CArbiter.FIGHTING;
			break;
			// Round over: reset the characters and show the next round screen. Past round 3 the
			// match ends instead.
			case CArbiter.ROUND_END	:
				Vibrator.triggerVibrator(100);
				try
				{
					Thread.sleep(500);
				}
				catch(Exception e){}			
				_round++;
				_joe.InitRound(_round);
				_bob.InitRound(_round);
				_jack.InitRound(_round);
				if(_round == 2)
				{
					_round_screen.SetRound2();
				}
				else if(_round == 3)
				{
					_round_screen.SetRound3();
				}
				else
				{
					// no round left: the one knocked down more often loses
					Vibrator.triggerVibrator(1000);
					// After the last round the one knocked down more often loses. A tie falls to
					// the else branch and goes against the cpu.
					if(_jack._joe_down > _jack._bob_down)
					{	
						_bob.StartAnimIrq(CHuman.WIN);
						_jack.StartAnim(CArbiter.END_MATCH);
						_jack._match_state = CArbiter.MATCH_END;
						// The round is put back to 3 after being raised to 4. MATCH_END keeps this
						// branch from running again.
						_round = 3;
					}
					else
					{
						_joe.StartAnimIrq(CCPU.WIN);
						_jack.StartAnim(CArbiter.END_MATCH);
						_jack._match_state = CArbiter.MATCH_END;
						_round = 3;
					}
					break;
				}
				_round_screen.Show(this);
				Render();
				try
				{
					Thread.sleep(0);
				}
				catch(Exception e){}			
				try
				{
					Thread.sleep(1500);
				}
				catch(Exception e){}			
				_round_screen.FadeOut(this);
				_round_time = SECOND_PER_ROUND;
				_spr_time_minute._sprite.setFrame(_round_time / 60);
				_spr_time_second_decad._sprite.setFrame((_round_time % 60) / 10);
				_spr_time_second_unit._sprite.setFrame((_round_time % 60) % 10);
				_spr_round._sprite.setFrame(_round);
			break;
			case CArbiter.MATCH_END		:
				// The ending waits more than 50 updates; the WIN state then tells who won.
				_jack._ending++;
				if(_jack._ending > 50)
				{
					_round_screen.FadeToBlack(this);
					if(_bob._state == CBs.WIN)
						CGame.Ending(true);
					else if(_joe._state == CBs.WIN)
						CGame.Ending(false);
					else
						System.out.println("No winner...");
					return;
				}
			break;
		}
		_bob.Update();
		// Passing null while paused keeps the cpu from acting on the human.
		if(_fight_pause)
			_joe.Update(null);
		else
			_joe.Update(_bob);
		_jack.Update();
		// The fight runs only while the arbiter is in HIDE or HIDDEN. Otherwise key input, the timer
		// and the cpu's view of the human are held.
		if((_jack._state == CArbiter.HIDDEN) || (_jack._state == CArbiter.HIDE))
		{
			_fight_pause=false;
		}
		else
			_fight_pause=true;

		// someone is down: the arbiter counts, and the fallen one may get up
		if((_joe._state == CBs.DOWN) || (_bob._state == CBs.DOWN))
		{
			if(_jack._state == CArbiter.HIDDEN)
			{
				_jack.StartAnim(CArbiter.SHOW);
			}
			else if(_jack._state == CArbiter.IDLE)
			{
				if(_joe._state == CBs.DOWN)
				{
					_jack._joe_down++;
					_jack._round_joe_down++;
					// The third knockdown in one round starts the arbiter's KO instead of the
					// normal COUNT.
					if(_jack._round_joe_down == 3)
						_jack.StartAnim(CArbiter.KO);
					else
						_jack.StartAnim(CArbiter.COUNT);
				}
				else if(_bob._state == CBs.DOWN)
				{
					_jack._bob_down++;
					_jack._round_bob_down++;
					if(_jack._round_bob_down == 3)
						_jack.StartAnim(CArbiter.KO);
					else
						_jack.StartAnim(CArbiter.COUNT);
				}
			}
			else if(_jack._state == CArbiter.COUNT)
			{
				if(_joe._state == CBs.DOWN)
				{
					// From arbiter frame 2 on, Joe gets up when a draw from 0..999 is at most 2*(9
					// - _joe_down); with _joe_down 1 that is 17 in 1000 per update. At frame 9 he
					// always gets up while _joe_down is under 5. Since && binds tighter than ||,
					// the frame 9 test stands on its own.
					if((_jack._cur_frame >= 2) && (Math.abs(CGame.rand.nextInt() % 1000) <=  (2*(9 - _jack._joe_down)) || ((_jack._cur_frame == 9) && (_jack._joe_down < 5))))
					{
						_joe.StartAnim(CCPU.GET_UP);
						// Life restarts at 32, less 0..2*down+1 and less another 3..7; with
						// _joe_down 2 he gets up with 20 to 29.
						_joe._life = CBs.MAX_LIFE;
						// The divisor (_joe_down + 1) * 2 is at least 2, so the modulo never
						// divides by zero.
						_joe._life -= Math.abs(CGame.rand.nextInt() % ((_jack._joe_down + 1 ) * 2));
						_joe._life -= Math.abs(CGame.rand.nextInt() % 5) + 3;
						_jack.StartAnim(CArbiter.HIDE);
					}
				}
				else if(_bob._state == CBs.DOWN)
				{
					// Ten get-up points stand the human up. They decay by 1 + _bob_down/3 every
					// fifth arbiter tick; with _bob_down 3 that is 2, and they are clamped at 0.
					if(_bob._get_up >= 10)
					{
						_bob._get_up = 0;
						_bob._life = CBs.MAX_LIFE;
						_bob._life -= Math.abs(CGame.rand.nextInt() % ((_jack._bob_down + 1 ) * 2));
						_bob._life -= Math.abs(CGame.rand.nextInt() % 5) + 3;
						_bob.StartAnim(CHuman.GET_UP);
						_jack.StartAnim(CArbiter.HIDE);
					}
					else if((_jack._cur_tick % 5) == 0)
						_bob._get_up-=(1+_jack._bob_down/3);
					if(_bob._get_up < 0)
						_bob._get_up = 0;
				}
			}
			else if(_jack._state == CArbiter.END_MATCH)
			{
				if(_bob._state == CBs.DOWN)
				{
					_joe.StartAnimIrq(CCPU.WIN);
				}
				if(_joe._state == CBs.DOWN)
				{
					_bob.StartAnimIrq(CHuman.WIN);
				}
			}
		}
		// the cpu hits the human
		switch(_joe._state)
		{
			case CBs.HI_ATCK	:
				switch(_bob._state)
				{
					case CBs.IDLE :
					case CBs.HIT :
					case CBs.HI_ATCK :
					case CBs.LO_ATCK :
						Vibrator.triggerVibrator(50);
						_bob.StartAnim(CHuman.HIT);
						_bob.DecreaseLife(3);
					break;				
					case CBs.TIRED :
					case CBs.NO_GARD :
						Vibrator.triggerVibrator(50);
						_bob.StartAnim(CHuman.HIT);
						_bob.DecreaseLife(4);
					break;
					case CBs.GARD	:
						// These hits are gated on _cur_tick being 0, so they apply on that tick
						// only and not on every frame the states overlap.
						if(_joe._cur_tick == 0)
						{
							Vibrator.triggerVibrator(20);
							_bob.StartAnim(CHuman.GARDING);
							_bob.DecreaseLife(1);
						}
					break;
				}
			break;
		}
		// the human hits the cpu
		switch(_bob._state)
		{
			case CBs.HI_ATCK :
				switch(_joe._state)
				{
					case CBs.LO_GARD	:
						_joe.StartAnim(CCPU.HI_HIT);
						_joe.DecreaseLife(2);
					break;
					case CBs.HI_GARD	:
						if(_bob._cur_tick == 0)
						{
							_bob.DecreaseStamina(1);
							_joe.StartAnim(CCPU.HI_GARDING);
						}
					break;
					case CBs.TIRED	:
						_joe.StartAnim(CCPU.HI_HIT);
						_joe.DecreaseLife(1);
					break;
					case CBs.NO_GARD	:
						_joe.StartAnim(CCPU.HI_HIT);
						_joe.RecordAnim(CCPU.TIRED,Math.abs(CGame.rand.nextInt() % 3) + 3,0);
						_joe.DecreaseLife(2);
					break;
					case CBs.GARD	:
						if(_bob._cur_tick == 0)
						{
							_bob.DecreaseStamina(1);
							_joe.StartAnim(CCPU.HI_GARDING);
						}
					break;
				}
			break;		
			case CBs.LO_ATCK :
				switch(_joe._state)
				{
					case CBs.LO_GARD	:
						if(_bob._cur_tick == 0)
						{
							_bob.DecreaseStamina(1);
							_joe.StartAnim(CCPU.LO_GARDING);
						}
					break;
					case CBs.HI_GARD	:
						_joe.StartAnim(CCPU.LO_HIT);
						_joe.DecreaseLife(1);
					break;
					case CBs.TIRED	:
						_joe.StartAnim(CCPU.LO_HIT);
						_joe.DecreaseLife(1);
					break;
					case CBs.NO_GARD	:
						_joe.StartAnim(CCPU.LO_HIT);
						_joe.RecordAnim(CCPU.TIRED,Math.abs(CGame.rand.nextInt() % 3) + 2,0);
						_joe.DecreaseLife(1);
					break;
					case CBs.GARD	:
						if(_bob._cur_tick == 0)
						{
							_bob.DecreaseStamina(1);
							_joe.StartAnim(CCPU.LO_GARDING);
						}
					break;
				}
			break;
			case CBs.SP_HI_ATCK :
				switch(_joe._state)
				{
					case CBs.LO_GARD	:
						_joe.StartAnim(CCPU.HI_HIT);
						_joe.DecreaseLife(2);
					break;
					case CBs.HI_GARD	:
						_joe.StartAnim(CCPU.HI_HIT);
						_joe.DecreaseLife(1);
					break;
					case CBs.TIRED	:
					case CBs.NO_GARD	:
					case CBs.GARD	:
						_joe.StartAnim(CCPU.HI_HIT);
						_joe.DecreaseLife(4);
					break;
				}
				// falls through: the follow-up below applies too
			case CBs.SP_LO_ATCK :
				switch(_joe._state)
				{
					case CBs.LO_GARD	:
						_joe.StartAnim(CCPU.LO_HIT);
						_joe.DecreaseLife(5);
					break;
					case CBs.HI_GARD	:
						_joe.StartAnim(CCPU.LO_HIT);
						_joe.DecreaseLife(6);
					break;
					case CBs.TIRED	:
					case CBs.NO_GARD	:
						_joe.StartAnim(CCPU.LO_HIT);
						_joe.DecreaseLife(8);
					break;
					case CBs.GARD	:
						_joe.StartAnim(CCPU.HI_HIT);
						_joe.DecreaseLife(5);
					break;
				}
			break;
		}
		if(!_fight_pause)
		{
			_round_time_tick++;
			if(_round_time_tick >= FRAME_PER_SECOND)
			{
				_round_time--;
				_round_time_tick = 0;
				// At zero the round ends only if nobody is down, going down, getting up, or being
				// counted. Otherwise the clock holds at 0 and is checked again each second.
				if(_round_time <= 0)
				{
					if((_joe._state == CBs.DOWN) || (_bob._state == CBs.DOWN)||
					(_joe._state == CBs.GO_DOWN) || (_bob._state == CBs.GO_DOWN)||
					(_joe._state == CBs.GET_UP) || (_bob._state == CBs.GET_UP)||
					(_jack._state == CArbiter.COUNT))
					{
						_round_time = 0;
					}
					else
					{
						_jack._match_state = CArbiter.ROUND_END;	
						_round_time = 0;
					}
				}
				_spr_time_minute._sprite.setFrame(_round_time / 60);
				_spr_time_second_decad._sprite.setFrame((_round_time % 60) / 10);
				_spr_time_second_unit._sprite.setFrame((_round_time % 60) % 10);
			}
		}
	}
	// overrided run method
	public void run()
	{
		Show();
		try
		{
			// The loop has no fixed frame delay. Any exception, including an interrupted sleep,
			// ends it.
			while((!CGame.quit) && _alive)
			{
				if(!_pause)
				{
					Update();
					Render();
					Thread.sleep(0);
				}
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception: " + e);
		}	
	}
	public void paint(Graphics g)
	{
	}

	public void Dispose()
	{
		super.Dispose();
		_bob = null;
		_joe = null;
		_jack = null;
		doublebuffer = null;
		doublebufferImage = null;
		tiledBack = null;
		_spr_time_minute = null;
		_spr_time_second_unit = null;
		_spr_time_second_decad = null;
		_spr_round = null;
		_round_screen = null;
	}
}
