/*
 * Models one fighter as a table-driven animated sprite, plus the on-screen counters for stamina,
 * special attacks and life. Each animation constant indexes per-animation tables: frame count,
 * successor and interruptible flag. Per-frame tables hold sprite frame, offset, duration and
 * state, and are indexed by _anim_start[anim] + _cur_frame. Update runs once per game tick. It
 * counts key-hold and special-attack preparation, moves the shown stamina and life toward their
 * targets, and draws the current frame. It then advances the frame and picks the next animation,
 * either from the successor table or from a loop recorded by RecordAnim. The static scratch fields
 * index, temp and frame_pair are shared by every instance.
 */
package Boxe;

import com.siemens.mp.game.Vibrator;

/**
 * 
 * The fighter class
 */
class CHuman extends PSprite {

    static final int DOUBLE_CLICK_TIME = 10;
    static final int MAX_SP_ATCK = 9;
    static final int PREP_SP_TIME = 8;
    static final short IDLE = 0;
    static final short HIT = 1;
    static final short PREP_L_HI_ATCK = 2;
    static final short L_HI_ATCK = 3;
    static final short PREP_R_HI_ATCK = 4;
    static final short R_HI_ATCK = 5;
    static final short L_LO_ATCK = 6;
    static final short R_LO_ATCK = 7;
    static final short L_DODGE = 8;
    static final short R_DODGE = 9;
    static final short GARD = 10;
    static final short TIRED = 11;
    static final short PREP_HI_SP_ATCK = 12;
    static final short HI_SP_ATCK = 13;
    static final short WIN = 14;
    static final short PREP_LO_SP_ATCK = 15;
    static final short LO_SP_ATCK = 16;
    static final short GARDING = 17;
    static final short GO_DOWN = 18;
    static final short GET_UP = 19;
    static final short DOWN = 20;
    // _anim_count
    // number of frames per animation
    short _anim_count[] = {2, 3, 1, 3, 1, 3, 2, 3, 3, 3, 1, 2, 4, 7, 2, 4, 6, 2, 4, 10, 1};
    // _anim_start
    // index of the first frame of each animation
    short _anim_start[];
    // _anim_succ
    // next anim after finishing current anim
    short _anim_succ[] = {IDLE, IDLE, PREP_L_HI_ATCK, IDLE, PREP_R_HI_ATCK, IDLE, IDLE, IDLE, IDLE, IDLE, GARD, IDLE, PREP_HI_SP_ATCK, IDLE, WIN, PREP_LO_SP_ATCK, IDLE, GARD, DOWN, IDLE, DOWN};
    // _anim_irq
    // anim that can be interrupted
    boolean _anim_irq[] = {true, false, true, false, true, false, false, false, false, false, true, false, true, false, false, true, false, false, false, false, false};
    // _frame_id
    // id of the frame in the sprite
    short _frame_id[] = {0, 1, 2, 3, 4, 5, 6, 7, 11, 8, 9, 10, 11, 12, 13, 14, 15, 14, 1, 17, 1, 1, 16, 1, 18, 19, 20, 21, 22, 23, 22, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 34, 36, 37, 38, 39, 40, 41, 18, 18, 2, 2, 3,
        4, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 11};
    // _frame_x & _frame_y
    // the frame will be drawn at _posX + _frame_x & _posY + _frame_y
    // so you can set the
    // absolute position of the character to be independent from the current anim or frame.
    short _frame_x[] = {0, 0, 6, 7, 3, 0, 1, 2, 0, 0, 3, 8, 0, 1, 2, 4, 5, 3, -5, -10, -3, 7, 15, 5, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 6, 5,
        2, 3, 1, 10, 15, 18, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    short _frame_y[] = {0, 0, 4, 5, 2, 0, -8, -12, 0, 0, -8, -12, 0, -1, -2, -1, -2, -1, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0,
        0, -6, -9, -12, -15, -10, -6, -2, 0, 0, 0, 0, 0, 0, 0, 0,
        -4, -4, -2, 0, 5, 2, 15, 25, 33, 40, 25, 23, 22, 20, 15, 10, 6, 4, 2, 0, 36};
    // nb of game loop tick each frame lasts
    // multiplied by global animation speed
    short _frame_tick[] = {5, 5, 2, 3, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 7, 1, 1, 7, 1, 1, 3, 3, 2, 2, 2, 2, 1, 2, 2, 3, 2, 2, 1, 3, 3, 2, 2, 2, 2, 1, 1, 2, 3, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    // _frame_state
    // states about the character (can dodge, can go tired, gard, etc)
    short _frame_state[] = {0, 0, 4, 4, 4, 12, 12, 6, 11, 12, 12, 6, 11, 12, 7, 12, 7, 12, 12, 3, 12, 12, 3, 12, 13, 11, 11, 12, 12, 12, 12, 13, 13, 9, 13, 9, 13, 12, 16, 16, 12, 12,
        12, 12, 13, 13, 13, 10, 13, 12, 13, 13, 14, 14, 14, 14, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 5};
    /**
     * Frame state of the frame drawn by the last Update. CBs.DOWN means lying down.
     */
    short _state;
    // _cur_tick
    // _cur_anim
    // _cur_frame
    // _anim_speed
    // anim properties -> local to the sprite
    short _cur_tick, _cur_frame, _cur_anim, _anim_speed;
    /**
     * Animation replayed by the loop mechanism in Update; _loop counts the replays, and _loop_max
     * of 0 means no loop is recorded.
     */
    short _next_anim = -1;
    int _loop = 0, _loop_max = 0, _loop_start = 0;
    PSprite _spr_stamina_unit = null, _spr_stamina_decad = null, _spr_sp_atck = null, _spr_life = null;
    /**
     * The _cur_ values are what the counters show. Update moves them one step at a time toward
     * _stamina and _life.
     */
    int _cur_stamina, _stamina, _sp_atck, _life, _cur_life, _get_up;
    boolean _preparing = false;
    boolean _preparing_left = false;
    int _preparing_time = 0;
    boolean _keydown = false;
    int _keydown_time = 0;
    static int index, temp;
    static boolean frame_pair;

    CHuman(short pos_x, short pos_y) {
        super("mac_spr.dat");
        _sprite.setVisible(true);
        _anim_start = new short[_anim_count.length];
        // Running sum of the frame counts: start[1]=2, start[2]=5, start[3]=6, start[10]=24,
        // start[20]=66.
        _anim_start[0] = 0;
        index = 1;
        temp = 0;
        while (index < _anim_count.length) {
            temp += _anim_count[index - 1];
            _anim_start[index] = (short) temp;
            index++;
        }
        _posX = pos_x;
        _posY = pos_y;
        _spr_stamina_unit = new PSprite("numbers.dat");
        _spr_stamina_decad = new PSprite(_spr_stamina_unit);
        _spr_sp_atck = new PSprite(_spr_stamina_unit);
        _spr_life = new PSprite("left_life.dat");
        _spr_stamina_unit._sprite.setVisible(true);
        // Stamina shows as two digits, tens at x 28 and units at x 32; the special-attack count is
        // at x 18.
        _spr_stamina_unit._sprite.setPosition(32, 7);
        _spr_stamina_decad._sprite.setVisible(true);
        _spr_stamina_decad._sprite.setPosition(28, 7);
        _spr_sp_atck._sprite.setVisible(true);
        _spr_sp_atck._sprite.setPosition(18, 7);
        _spr_life._sprite.setVisible(true);
        _spr_life._sprite.setPosition(3, 3);

        _stamina = CBs.MAX_STAMINA;
        _cur_stamina = _stamina;
        _sp_atck = 0;
        _life = CBs.MAX_LIFE;
        _cur_life = _life;
        _get_up = 0;
        // The life bar frame is MAX_LIFE - life, so frame 0 is full life.
        _spr_life._sprite.setFrame(CBs.MAX_LIFE - _cur_life);
        _spr_stamina_unit._sprite.setFrame(_stamina % 10);
        _spr_stamina_decad._sprite.setFrame(_stamina / 10);
        _spr_sp_atck._sprite.setFrame(_sp_atck);

        _anim_speed = 1;
        _cur_tick = 0;
        _cur_anim = IDLE;
        _cur_frame = _anim_start[_cur_anim];
        // Draws the first IDLE frame straight away.
        Update();
    }

    /**
     * Round 1 resets life and stamina to their maxima and special attacks to 3. Later rounds add 0
     * to 14 life, 0 to 9 stamina and 3 special attacks, capped at MAX_LIFE, MAX_STAMINA and 9.
     * Clearing _loop_max first drops any recorded loop, for example a pending TIRED.
     */
    void InitRound(int _rounds) {
        _loop_max = 0;
        StartAnim(IDLE);
        _life += Math.abs(CGame.rand.nextInt() % 15);
        if (_rounds == 1 || _life > CBs.MAX_LIFE) {
            _life = CBs.MAX_LIFE;
        }
        _stamina += Math.abs(CGame.rand.nextInt() % 10);
        if (_rounds == 1 || _stamina > CBs.MAX_STAMINA) {
            _stamina = CBs.MAX_STAMINA;
        }
        _sp_atck += 3;
        if (_rounds == 1) {
            _sp_atck = 3;
        }
        if (_sp_atck > MAX_SP_ATCK) {
            _sp_atck = MAX_SP_ATCK;
        }
        _spr_sp_atck._sprite.setFrame(_sp_atck);
        Update();
    }

    /**
     * The shown value is clamped at 0 but the target is not. On running out, the fighter gets 10
     * to 19 stamina back and plays TIRED with temp / 4 loops. For example, temp 14 gives 3 loops
     * and a stamina target of 14, which the display then climbs toward.
     */
    void DecreaseStamina(int amount) {
        _stamina -= amount;
        _cur_stamina -= amount;
        if (_cur_stamina < 0) {
            _cur_stamina = 0;
        }
        if (_stamina <= 0) {
            temp = (Math.abs(CGame.rand.nextInt() % 10) + 10);
            RecordAnim(TIRED, temp / 4, 0);
            _stamina = temp;
        }
        _spr_stamina_unit._sprite.setFrame(_cur_stamina % 10);
        _spr_stamina_decad._sprite.setFrame(_cur_stamina / 10);
    }

    /**
     * A hit cancels any held key or special-attack preparation. At zero life GO_DOWN starts with
     * no loop, so its successor DOWN follows, and DOWN repeats itself.
     */
    void DecreaseLife(int amount) {
        _life -= amount;
        if (_life < 0) {
            _life = 0;
        }
        _preparing = false;
        _preparing_left = false;
        _preparing_time = 0;
        _keydown = false;
        _keydown_time = 0;
        if (_life == 0) {
            StartAnim(GO_DOWN);
            _loop_max = 0;
        }
    }

    /**
     * Starts the animation now and makes Update replay it at each end. The first replay starts at
     * frame 0 and later ones at loop_start. Once _loop passes loop, the limit is cleared, but that
     * end still replays. A loop of 3 therefore plays the animation 5 times before its successor.
     */
    void RecordAnim(short anim, int loop, int loop_start) {
        _next_anim = anim;
        _loop = 0;
        _loop_max = loop;
        _loop_start = loop_start;
        StartAnim(anim);
    }

    /**
     * Switches unconditionally, unlike StartAnimIrq.
     */
    void StartAnim(short anim) {
        _cur_tick = 0;
        _cur_anim = anim;
        _cur_frame = 0;
    }

    void StartAnim(short anim, short speed) {
        StartAnim(anim);
        _anim_speed = speed;
    }

    /**
     * Switches only when the current animation is interruptible, and reports whether it did.
     */
    boolean StartAnimIrq(short anim) {
        if (_anim_irq[_cur_anim]) {
            _cur_tick = 0;
            _cur_anim = anim;
            _cur_frame = 0;
            return (true);
        } else {
            return (false);
        }
    }

    /**
     * The speed is set only when the switch succeeds; Update resets it to 1 when the animation
     * ends.
     */
    boolean StartAnimIrq(short anim, short speed) {
        if (StartAnimIrq(anim)) {
            _anim_speed = speed;
            return (true);
        } else {
            return (false);
        }
    }

    void Update() {
        if (_keydown) {
            _keydown_time++;
        }
        // Counts up to PREP_SP_TIME, so the vibration and special-preparation switch happen once
        // per hold, on the 8th tick. They need at least one special attack in stock. A left
        // preparation leads to the low special and otherwise the high one.
        if (_preparing && _preparing_time < PREP_SP_TIME) {
            _preparing_time++;
            if (_preparing_time >= PREP_SP_TIME && _sp_atck > 0) {
                Vibrator.triggerVibrator(10);
                if (_preparing_left) {
                    StartAnimIrq(PREP_LO_SP_ATCK);
                } else {
                    StartAnimIrq(PREP_HI_SP_ATCK);
                }
            }
        }
        // Shared across instances, so every fighter's Update flips it. Stamina steps one unit per
        // two flips; life steps one unit every call.
        frame_pair = !frame_pair;
        if (frame_pair) {
            if (_cur_stamina > _stamina) {
                _cur_stamina--;
                _spr_stamina_unit._sprite.setFrame(_cur_stamina % 10);
                _spr_stamina_decad._sprite.setFrame(_cur_stamina / 10);
            } else if (_cur_stamina < _stamina) {
                _cur_stamina++;
                _spr_stamina_unit._sprite.setFrame(_cur_stamina % 10);
                _spr_stamina_decad._sprite.setFrame(_cur_stamina / 10);
            }
        }

        if (_cur_life > _life) {
            _cur_life--;
            _spr_life._sprite.setFrame(CBs.MAX_LIFE - _cur_life);
        } else if (_cur_life < _life) {
            _cur_life++;
            _spr_life._sprite.setFrame(CBs.MAX_LIFE - _cur_life);
        }

        temp = (_anim_start[_cur_anim] + _cur_frame);
        // lying down, raised by the get up progress
        if (_state == CBs.DOWN) {
            // A _get_up of 5 draws the fighter 10 pixels higher.
            _sprite.setPosition(_posX + _frame_x[temp], _posY + _frame_y[temp] - (_get_up * 2));
        } else {
            _sprite.setPosition(_posX + _frame_x[temp], _posY + _frame_y[temp]);
        }
        _sprite.setFrame(_frame_id[temp]);
        _state = _frame_state[temp];
        _cur_tick++;
        // With _frame_tick 5, speed 1 advances on the 5th call; speed 2 advances on the 3rd,
        // because 3 * 2 = 6 is at least 5.
        if (_cur_tick * _anim_speed >= _frame_tick[temp]) {
            _cur_tick = 0;
            _cur_frame++;
            if (_cur_frame >= _anim_count[_cur_anim]) {
                // Every animation end restores normal speed.
                _anim_speed = 1;
                if (_loop_max != 0) {
                    if (_loop == 0) {
                        _cur_frame = 0;
                    } else {
                        _cur_frame = (short) _loop_start;
                    }
                    _cur_anim = _next_anim;
                    _loop++;
                    if (_loop > _loop_max) {
                        _loop_max = 0;
                    }
                } else {
                    _cur_frame = 0;
                    _cur_anim = _anim_succ[_cur_anim];
                }
            }
        }
    }
}
