package misc;

import androidx.fragment.app.Fragment;

/**
 * A plain fragment registered in the app component's injector map; it has no members to inject.
 */
public class SimpleFragment extends Fragment {
}
