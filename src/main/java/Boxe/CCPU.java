/*
 * Base for the computer-controlled boxer. It plays animations from frame tables that a subclass
 * supplies, keeps a life-bar sprite in step with the life value, and can replay an animation a set
 * number of times. Each Update call first moves the displayed life one point toward _life, then
 * draws the current frame and advances ticks. When an animation ends, Update picks either a
 * recorded replay or the table successor. DecreaseLife and InitRound only change _life, and the
 * bar catches up over later Updates.
 */
package Boxe;

class CCPU extends PSprite 	{	

    
    static final short LO_GARD=0;
    static final short HI_GARD=1;
    static final short L_ATCK=2;
    static final short LO_HIT=3;
    static final short HI_HIT=4;
    static final short TIRED=5;
    static final short LO_GO_DOWN=6;
    static final short HI_GO_DOWN=7;
    static final short DOWN=8;
    static final short WIN=9;
    static final short LO_GARDING=10;
    static final short HI_GARDING=11;
    static final short GET_UP=12;

    
    PSprite _spr_name=null;
    PSprite _spr_life=null;
    int _life;
    int _cur_life;
    short _state;
    short _cur_tick;
    short _cur_frame;
    short _cur_anim;
    short _anim_speed;
    /**
     * Replay state set by RecordAnim; a _loop_max of zero means no replay is pending.
     */
    short _next_anim=-1;
    int _loop=0;
    int _loop_max=0;
    int _loop_start=0;
	
    /**
     * These stay null here, but Update and StartAnimIrq read them, so a subclass has to assign
     * them before the first Update.
     */
    public boolean _anim_irq[];
    public short _anim_start[];
    public short _anim_count[];
    public short _anim_succ[];

    public short _frame_id[];
    public short _frame_x[];
    public short _frame_y[];
    public short _frame_tick[];
    public short _frame_state[];
    

   
    
    static int temp,index,dice;

    CCPU(short posX, short posY, String file_spr) {
        super(file_spr);

        System.gc();
        _posX=posX;
        _posY=posY;
        _sprite.setVisible(true);
        
        _spr_life=new PSprite( "right_life.dat");
        System.gc();
        
        _spr_name=new PSprite("name_joe.dat");
        System.gc();
        _spr_life._sprite.setVisible(true);
        _spr_life._sprite.setPosition(66,3);
        _spr_name._sprite.setVisible(true);
        _spr_name._sprite.setPosition(69,8);


        _life=CBs.MAX_LIFE;
        _cur_life=_life;
        // The bar frame is MAX_LIFE minus life, so full life shows frame 0 and no life shows frame
        // 32.
        _spr_life._sprite.setFrame(CBs.MAX_LIFE-_cur_life);

    }


    void InitRound(int round){
        
        // The absolute remainder adds 0 to 19 life between rounds; round 1 and any overflow snap
        // back to MAX_LIFE.
        _life+=Math.abs(CGame.rand.nextInt()%20);
        
        if (round==1 || _life>CBs.MAX_LIFE)
            _life=CBs.MAX_LIFE;

        _loop_max=0;
    }

    /**
     * Starts anim1 now. When it ends, it plays again once from frame 0, then l1 more times from
     * frame l2, before the successor table takes over. With l1=2 and l2=3 that gives a full play,
     * a full replay, two replays from frame 3, then the successor.
     */
    void RecordAnim(short anim1,int l1,int l2){
        _next_anim=anim1;
        _loop=0;
        _loop_max=l1;
        _loop_start=l2;
        StartAnim(anim1);
    }
    void StartAnim(short anim){
        _cur_tick=0;
        _cur_anim=anim;
        _cur_frame=0;
    }
    void StartAnim(short anim,short mode){
        StartAnim(anim);
        _anim_speed=mode;
    }
    boolean StartAnimIrq(short anim){
        if (_anim_irq[_cur_anim]){
            _cur_tick=0;
            _cur_anim=anim;
            _cur_frame=0;			
            return true;
        }
        return false;
    }
    boolean StartAnimIrq(short anim,short mode){
        if (StartAnimIrq(anim)){
            _anim_speed=mode;
            return true;
        }
        return false;
    }


    void DecreaseLife(int decr){
        _life-=decr;
        if (_life<0)
            _life=0;

    }

    void Update(CHuman human){

        
        // The bar moves one point per call: a drop from 32 to 27 takes five Updates, stepping
        // through frames 1 to 5.
        if (_cur_life>_life){
            _cur_life--;
            _spr_life._sprite.setFrame(CBs.MAX_LIFE-_cur_life);					
        }else if (_cur_life<_life){
            _cur_life++;
            _spr_life._sprite.setFrame(CBs.MAX_LIFE-_cur_life);					
        }

        
        temp=_anim_start[_cur_anim]+_cur_frame;
        _sprite.setPosition(_posX+_frame_x[temp],_posY+_frame_y[temp]);
        _sprite.setFrame(_frame_id[temp]);
        _state=_frame_state[temp];
        _cur_tick++;
        if (_cur_tick*_anim_speed>=_frame_tick[temp]){
            _cur_tick=0;
            _cur_frame++;
            if ( (_cur_frame>=_anim_count[_cur_anim]) ){
                _anim_speed=1;

                if (_loop_max!=0){
                    if (_loop==0)
                        _cur_frame=0;
                    else
                        _cur_frame=(short)_loop_start;

                    _cur_anim=_next_anim;
                    _loop++;
                    // The counter is checked after the replay has already been set up, so clearing
                    // _loop_max here still lets that last replay finish before the successor
                    // applies.
                    if (_loop>_loop_max)
                        _loop_max=0;
                }else{
                    _cur_frame=0;
                    _cur_anim=_anim_succ[_cur_anim];

                }
            }
        }
    }

};
