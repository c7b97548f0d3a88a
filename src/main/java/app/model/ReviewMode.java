package app.model;

/**
 * Defines two modes: review and trophy, each with an int value.
 */
public enum ReviewMode {

    REVIEW(0), 
    TROPHY(1);
    
    public static final String MODE_KEY = "MODE_KEY";
    
    /**
     * Maps 0 and 1 back to constants. Any other int throws IllegalArgumentException instead of
     * returning null.
     */
    public static ReviewMode fromInt(int mode){
        switch (mode){
            case 0:
                return REVIEW;
            case 1:
                return TROPHY;
            default:
                throw new IllegalArgumentException();
        }
    }
    

    private int value = 0;
    
    private ReviewMode(int value) {
        this.value = value;
    }
}
