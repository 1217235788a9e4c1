/*
 * Shared constants for the boxers: the state codes that frame tables report and that the computer
 * opponent reads from the human, plus stamina and life ceilings.
 */
package Boxe;

interface CBs{


    static final int MAX_STAMINA=20;
    static final int MAX_LIFE=32;

    static final short IDLE=0;

    static final short LO_GARD=1;
    static final short HI_GARD=2;
    static final short DODGE=3;
    static final short HIT=4;
    static final short DOWN=5;	
    static final short HI_ATCK=6;
    static final short LO_ATCK=7;

    static final short SP_HI_ATCK=9;
    static final short SP_LO_ATCK=10;

    static final short TIRED=11;
    static final short NO_GARD=12;
    static final short GARD=13;
    static final short GO_DOWN=14;
    static final short GET_UP=15;
    static final short WIN=16;
};
