import java.awt.event.MouseEvent;

class EditorModeButton extends MyButton {
    
    private final Puzznic puzznic;
    EditorModeButton(Puzznic puzznic,int x, int y, int w, int h) {
        super(x, y, w, h);
        this.puzznic = puzznic;
    }
    
    /**
     * Back to editor mode. Both running flags are cleared, and mode is set to EDITOR before changeMode
     * and menuDarstellen, which picks the editor panel by mode.
     */
    public void aktion(MouseEvent event) {
        
        // Titel+Autor wieder editierbar + zur Editorversion wechseln
        puzznic.titelEingabe.setVisible(true);
        puzznic.autorEingabe.setVisible(true);
        puzznic.titelAnzeige.setVisible(false);
        puzznic.autorAnzeige.setVisible(false);
        puzznic.fallthreadrunning = false;
        puzznic.aufzugthreadrunning = false;
        puzznic.myActiveButtonleiste = puzznic.myEditorButtonleiste;
        PuzznicKonstanten.mode = PuzznicKonstanten.EDITOR;
        puzznic.myLevelset.activeLevel.changeMode();
        puzznic.menuDarstellen();
        puzznic.ladeLevel();
        
    }
}
