/*
 * Holds a static lookup table from each InputStatus constant's ordinal to a small case number,
 * filled once when the class is first loaded.
 */
package unnamed;

import com.garbera.mq.view.base.FaceKeyboardInput;

// Maps InputStatus constants to switch case indices.
public class InputStatusSwitchMap {

    /**
     * Sized to the number of constants. Activity maps to 1, Face to 2, Keyboard to 3 and Hide to
     * 4; any unlisted slot stays 0.
     */
    public static final int[] $SwitchMap$com$garbera$mq$view$base$FaceKeyboardInput$InputStatus = new int[FaceKeyboardInput.InputStatus.values().length];

    static {
        // A constant missing at run time throws NoSuchFieldError. That error is swallowed so the
        // other entries are still filled and the missing slot stays 0.
        try {
            $SwitchMap$com$garbera$mq$view$base$FaceKeyboardInput$InputStatus[FaceKeyboardInput.InputStatus.Activity.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$garbera$mq$view$base$FaceKeyboardInput$InputStatus[FaceKeyboardInput.InputStatus.Face.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$garbera$mq$view$base$FaceKeyboardInput$InputStatus[FaceKeyboardInput.InputStatus.Keyboard.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            $SwitchMap$com$garbera$mq$view$base$FaceKeyboardInput$InputStatus[FaceKeyboardInput.InputStatus.Hide.ordinal()] = 4;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
    }
}
