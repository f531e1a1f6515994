package luxor.lansadex.library.entities;

/**
 * Description - Entidad HowUse, una página de la guía de uso
 */
public class HowUse {
    private String title;
    private String message;
    private int image;

    public HowUse(String title, String message, int image) {
        this.title = title;
        this.message = message;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getImage() {
        return image;
    }
}
