/*
 * Wires three buttons and keeps no state of its own. Categories swaps a new CategoriesFragment
 * into the frameLayout container of the parent fragment manager. Favourites opens PlayerActivity
 * with "intent_type" set to "favorite". Settings writes a preference flag, then opens
 * LockActivity.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.Category.CategoriesFragment;
import com.jalvelia.kidstvrhymes.LockActivity;
import com.jalvelia.kidstvrhymes.Player.PlayerActivity;
import com.jalvelia.kidstvrhymes.R;

/**
 * The Menu tab: the category list, the favourite videos, and the settings behind the parental
 * lock.
 */
public class MenuFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu, container, false);
        v.findViewById(R.id.categories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No back-stack entry is added, so Back does not return to this menu.
                // commitAllowingStateLoss lets the swap go through after the activity has saved
                // its state, but the swap may be lost if that state is later restored.
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.frameLayout, new CategoriesFragment())
                        .commitAllowingStateLoss();
            }
        });
        v.findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                // The player is given no video list here, only this type value.
                intent.putExtra("intent_type", "favorite");
                startActivity(intent);
            }
        });
        v.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LockActivity opens the settings only when asked to by this key.
                Constants.getPrefs(getActivity()).edit().putString("open_settings", "yes").apply();
                // apply() updates the in-memory preferences at once, so LockActivity sees
                // "open_settings" even before the write reaches disk.
                startActivity(new Intent(getActivity(), LockActivity.class));
            }
        });
        return v;
    }
}
