package luxor.lansadex.library.howUse;

import com.brirolin.appconfig.base.IBaseActivity;

import luxor.lansadex.library.entities.HowUse;

/**
 * Activities that contain this fragment must implement the
 * {@link IHowUseFragment} interface.
 * Use the {@link HowUseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public interface IHowUseFragment extends IBaseActivity {

    /**
     * Host returns the content for a page index; HowUseFirstFragment always asks for 0.
     */
    HowUse getHowUse(int index);
}
