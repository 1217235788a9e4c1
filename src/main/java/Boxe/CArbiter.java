/*
 * Drives the referee sprite through table-driven animations. Every frame of every animation lives
 * in flat parallel arrays, and each Update call draws the current frame, records its state code
 * and advances a tick counter toward the next frame. When an animation runs out, it hands over to
 * a successor taken from a table, so the referee's sequences chain on their own once started.
 * InitRound and the StartAnim methods only pick the animation and reset counters, so Update must
 * then be called once per game tick. Match and knockdown counters sit alongside for the round
 * logic.
 */
package Boxe;

class CArbiter extends PSprite 	{	


    static final short MATCH_START=0;
    static final short FIGHTING=1;
    static final short ROUND_END=2;	
    static final short MATCH_END=3;


    /**
     * Animation ids index the per-animation tables and equal the codes stored in _frame_state, so
     * _state names the animation being shown.
     */
    static final short IDLE=0;
    static final short GO=1;
    static final short COUNT=2;
    static final short KO=3;
    static final short HIDE=4;
    static final short SHOW=5;
    static final short HIDDEN=6;
    static final short END_MATCH=7;

    short _anim_start[];

    short _anim_count[]={1,4,10,2,10,10,1,2};
    /**
     * Successor chains: GO leads to HIDE and then HIDDEN, which repeats itself. COUNT leads to KO
     * and then END_MATCH, which repeats. SHOW leads to IDLE, which repeats.
     */
    short _anim_succ[]={0,4,3,7,6,0,6,7};
    /**
     * Only animations marked true can be cut short by StartAnimIrq; HIDE, SHOW and END_MATCH play
     * through.
     */
    boolean _anim_irq[]={true,true,true,true,false,false,true,false};
    short _frame_id[]={
        //idle
        1,
        //go
        1,2,2,1,
        //count
        1,3,4,5,6,7,8,9,10,11,
        //ko
        1,12,
        //hide
        0,1,0,1,0,1,0,1,0,1,
        //show
        0,1,0,1,0,1,0,1,0,1,
        //hidden
        0,
        //end
        0,1
    };
    short _frame_x[]= { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 1, 2,3,4, 5, 6, 7,9,12,15,15,12,9,7,6, 5, 4, 3, 2, 1,15,0,0};
    short _frame_y[]={
        0,0,-2,0,0,0,0,0,0,0,
        0,0,0,0,0,0,0,0,0,0,
        0,0,0,0,0,0,0,0,0,0,
        0,0,0,0,0,0,0,0,0,0
    };
    short _frame_tick[]= { 1,10, 2, 20, 5, 1,15,15,15,15,15,15,15,15,15, 0,10 ,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2}; 

    short _frame_state[]= {0,1,1,1,1,2,2,2,2,2,2,2,2,2,2,3,3,4,4,4,4,4,4,4,4,4,4,5,5,5,5,5,5,5,5,5,5,6,7,7};//0=idle,1=go,2=count,3=ko,4=hide,5=show,6=hidden,7=end
    short _state;
    short _cur_tick;
    short _cur_frame;
    short _cur_anim;
    short _anim_speed;
    short _match_state;
    int _joe_down;
    int _bob_down;
    int _round_joe_down;
    int _round_bob_down;
    int _ending;

    /**
     * Scratch values shared by every instance, reused by the constructor and by Update.
     */
    static int t,i;


    CArbiter(short posX, short posY) 
    {
        super ("jack_spr.dat");

        System.gc();
        _posX=posX;
        _posY=posY;
        _sprite.setPosition(_posX,_posY);
        _sprite.setVisible(true);
        _sprite.setFrame(0);
        // InitRound runs before _anim_start exists, which works because StartAnim only sets
        // counters.
        InitRound(1);

        System.gc();

        // Prefix sums of _anim_count give each animation's first index in the frame arrays: counts
        // 1,4,10,2,... yield starts 0,1,5,15,17,27,37,38.
        _anim_start=new short[_anim_count.length];
        _anim_start[0]=0;
        t=0;
        i=1;
        while (i<_anim_count.length){
            t+=_anim_count[i-1];
            _anim_start[i]=(short)t;
            i++;
        }

        _anim_speed=1;
        _cur_tick=0;
        _cur_anim=GO;
        _cur_frame=0;
        Update();
        System.gc();
    }

    void InitRound(int r){
        _ending=0;
        if (r==1){
            _match_state=MATCH_START;
            _joe_down=0;
            _bob_down=0;
        }else{
            _match_state=FIGHTING;
        }
        // Per-round knockdown tallies reset every round, the match totals only on round 1.
        _round_joe_down=0;
        _round_bob_down=0;
        StartAnim(GO);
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
        // When the current animation is not interruptible, the switch is refused and the animation
        // and _anim_speed stay as they are.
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


    void Update(){


        // _state still holds the code of the frame drawn by the previous call, so MATCH_END is set
        // one Update after an END_MATCH frame is first drawn.
        if (_state==END_MATCH)
            _match_state=MATCH_END;
        t=_anim_start[_cur_anim]+_cur_frame;
        _sprite.setPosition(_posX+_frame_x[t],_posY+_frame_y[t]);
        _sprite.setFrame(_frame_id[t]);
        _state=_frame_state[t];

        _cur_tick++;
        // A frame lasts until ticks times speed reach its tick count: a count of 10 lasts 10 calls
        // at speed 1 and 5 calls at speed 2, and a count of 0 or 1 advances on the first call.
        if (_cur_tick*_anim_speed>=_frame_tick[t]){
            _cur_tick=0;
            _cur_frame++;
            if ( (_cur_frame>=_anim_count[_cur_anim]) ){
                // A speed set by the two-argument forms lasts only for one pass of the animation.
                _anim_speed=1;
                _cur_frame=0;
                _cur_anim=_anim_succ[_cur_anim];			
            }
        }
    }

};
