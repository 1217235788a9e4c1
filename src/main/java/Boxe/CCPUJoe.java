/*
 * Gives the computer boxer its concrete frame tables and a simple opponent AI. The constructor
 * builds animation start offsets, then copies every table into the base-class fields, because
 * CCPU.Update reads those and not the same-named fields declared here. Each Update with a human
 * opponent rolls dice against the human's state code and its own remaining life to attack or
 * guard, then lets the base class animate. Knockdown and get-up sequences and recorded replays
 * bypass the AI.
 */
package Boxe;

class CCPUJoe extends CCPU {

    /**
     * Hides the base-class field of the same name, as do the tables below.
     */
    public short _anim_start[];


    public short _anim_count[]={2,2,4,3,3,2,10,10,1,5,2,2,10};
    /**
     * LO_GO_DOWN and HI_GO_DOWN lead into DOWN, which repeats itself until another animation is
     * started; WIN also repeats.
     */
    public short _anim_succ[]={0,1,1,0,1,1,8,8,8,9,0,1,0};
    /**
     * Only the four guard animations are interruptible, so the AI's StartAnimIrq calls never
     * cancel an attack, hit or knockdown.
     */
    public boolean _anim_irq[]={true,true,false,false,false,false,false,false,false,false,true,true,false};

    public short _frame_id[]={
        //lo_gard
        0,1,
        //hi_gard
        2,3,
        //l_atck
        4,5,6,5,
        //lo_hit
        7,7,7,
        //hi_hit
        8,8,9,
        //tired
        9,10,
        //lo_go_down
        7,7,7,11,11,11,11,11,12,12,
        //hi_go_down
        8,8,8,11,11,11,11,11,12,12,
        //down
        12,
        //win
        0,2,1,3,5,
        //lo_garding
        13,13,
        //hi_garding
        14,14,
        //get_up
        12,11,11,0,13,0,13,1,13,14
    };

    public short _frame_x[]=
    {
        //LO_GARD
        0,0,
        //HI_GARD
        0,0,
        //L_ATCK
        0,-4,-4,-1,
        //LO_HIT
        2,3,1,
        //HI_HIT
        2,3,1,
        //TIRED
        0,0,
        //LO_GO_DOWN
        5,7,8,9,10,11,10,11,15,15,
        //HI_GO_DOWN
        5,7,8,9,10,11,10,11,15,15,
        //DOWN
        15,
        //WIN
        0,0,0,0,0,
        //LO_GARDING
        1,0,
        //HI_GARDING
        1,0,
        //GET_UP
        15,15,13,11,9,7,5,3,1,0
    };

    public short _frame_y[]=
    {
        0,0,
        0,0,
        0,10,15,7,
        -3,-4,-1,
        -3,-4,-1,
        0,0,
        -3,-5,-6,-7,-7,-7,-7,-7,-3,-7,
        -3,-5,-6,-7,-7,-7,-7,-7,-3,-7,
        -4,
        0,0,0,0,0,
        -1,0,
        -1,0,
        -4,-3,-1,0,0,0,0,0,0,0
    };



    /**
     * Durations for all 56 frames, in the same animation order as _frame_id.
     */
    public short _frame_tick[]=
    {
        3,3,3,3,13,1,2,13,2,2,1,2,2,1,3,3,2,2,2,4,4,4,4,4,2,2,2,2,2,4,4,4,4,4,2,2,1,4,4,4,4,3,3,5,3,5,1,5,3,2,2,2,2,3,3,2
    };


    // values are CBs states
    short _frame_state[]={
        1,1,
        2,2,
        1,13,6,12,
        4,4,4,
        4,4,11,
        11,11,
        14,14,14,14,14,14,14,14,14,14,
        14,14,14,14,14,14,14,14,14,14,
        5,
        16,16,16,16,16,
        1,1,
        2,2,
        15,15,15,15,15,15,15,15,15,15
    };


    CCPUJoe(short posX,short posY) 
    {
        super(posX,posY,"joe_spr.dat");

        System.gc();
        // Prefix sums of the counts 2,2,4,3,... give starts 0,2,4,8,11,..., so LO_GARD through
        // GET_UP cover all 56 frames.
        _anim_start=new short[_anim_count.length];

        _anim_start[0]=0;
        temp=0;
        index=1;
        while (index<_anim_count.length){
            temp+=_anim_count[index-1];
            _anim_start[index]=(short)temp;
            index++;
        }

        _anim_speed=1;
        _cur_tick=0;
        _cur_anim=LO_GARD;
        _cur_frame=_anim_start[_cur_anim];

        // Without these copies the base Update would find null tables.
        super._anim_start=_anim_start;
        super._anim_count=_anim_count;
        super._anim_irq=_anim_irq;
        super._anim_succ=_anim_succ;
        super._frame_id=_frame_id;
        super._frame_x=_frame_x;
        super._frame_y=_frame_y;
        super._frame_tick=_frame_tick;
        super._frame_state=_frame_state;

        // Passing null skips the AI, so this call only draws the first frame.
        Update(null);
        System.gc();

    }

    void InitRound(int round){
        super.InitRound(round);
        
        StartAnim(LO_GARD);		
        Update(null);

    }



    void DecreaseLife(int decr){
        super.DecreaseLife(decr);
        // On reaching zero life, any replay is cancelled, and a boxer in a hit animation switches
        // to the matching fall. From any other animation it keeps playing.
        if (_life==0){
            _loop_max=0;
            if (_cur_anim==LO_HIT)
                StartAnim(LO_GO_DOWN);
            else if (_cur_anim==HI_HIT)
                StartAnim(HI_GO_DOWN);
        }

    }


    void Update(CHuman human){

        // The AI is skipped when there is no opponent, while a recorded replay runs, and while
        // this boxer's frame state shows it falling, down or getting up.
        if (human==null || _loop_max!=0 || _state==CBs.GO_DOWN ||_state==CBs.DOWN || _state==CBs.GET_UP ){


            super.Update(human);
            return;
        }


        
        // dice lies in 0..59, so each threshold temp below gives a chance of temp/60.
        dice=Math.abs(CGame.rand.nextInt()%60);
        switch (human._state){
            case CBs.IDLE:
            case CBs.GARD:
                // Below 15 life, an idle or guarding human is attacked with chance 25/60,
                // otherwise 2/60; the attack can only start from a guard animation.
                if (_life<15) 
                {
                    temp=25;

                }
                else
                {
                    temp=2;

                }



                if (dice<temp ){
                    StartAnimIrq(L_ATCK);
                    break;
                }
                break;
            case CBs.HI_ATCK:
                if (_life<15){
                    
                    temp=55;
                }                    
                else{
                    
                    temp=15;
                    
                }                    





                // The high-guard chance is 55/60 below 15 life, else 15/60. A boxer already
                // showing HI_GARD keeps re-entering it. TIRED or NO_GARD frames, such as the last
                // frame of its own attack, block the guard.
                if ( (dice<temp || _state==CBs.HI_GARD )  && _state!=CBs.TIRED && _state!=CBs.NO_GARD){
                    
                    StartAnimIrq(HI_GARD);
                    break;
                }
                break;
            case CBs.LO_ATCK:
                if (_life<15){
                    
                    temp=50;
                }                    
                else{
                    
                    temp=10;
                }                    




                if ( (dice<temp || _state==CBs.LO_GARD )  && _state!=CBs.TIRED && _state!=CBs.NO_GARD){

                    // Unlike the other reactions, StartAnim switches to the low guard even from an
                    // uninterruptible animation.
                    StartAnim(LO_GARD);
                    break;
                }


                break;
            case CBs.TIRED:
            case CBs.NO_GARD:

                // MAX_LIFE/3 is 10 in integer division, so a tired or unguarded human is
                // counterattacked with chance 4/60 below 10 life and 3/60 otherwise.
                if (_life<CBs.MAX_LIFE/3){
                    
                    temp=4;
                }
                else {
                    
                    temp=3;
                }




                if (dice<temp ){
                    StartAnimIrq(L_ATCK);
                    break;
                }
                break;
            default:
                // In all other cases the guard changes only when a second draw modulo 10 is zero;
                // dice then picks the low guard for 0..29 and the high guard for 30..59.
                if (Math.abs(CGame.rand.nextInt()%10)==0 ) 
                {
                    if (dice<30 ) 
                        StartAnimIrq(LO_GARD);
                    else
                        StartAnimIrq(HI_GARD);

                }
                break;
        }

        super.Update(human);
    }



};
