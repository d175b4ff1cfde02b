/*
 * Collects a search query and passes it to SearchActivity as the search_data extra, then closes
 * itself. Tapping the main view closes the screen without searching.
 */
package com.jalvelia.kidstvrhymes.Search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.R;

public class SearchDialogActivity extends AppCompatActivity {
    @BindView(R.id.search)
    EditText mSearch;

    private void hideKeyboard() {
        View view = getCurrentFocus();
        // The keyboard is hidden only when a view holds focus, because the window token comes from
        // that view.
        if (view!=null){
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    @OnClick(R.id.main)
    void onCloseClick(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dialog);
        ButterKnife.bind(this);
        mSearch.requestFocus();
    }

    @OnClick(R.id.btn_create)
    void onCreateClick(){
        String search_data = mSearch.getText().toString();
        // Only an empty string is rejected; input made only of spaces passes and is sent as the
        // query.
        if (search_data.isEmpty()){
            Toast.makeText(this, "Enter Video Name", Toast.LENGTH_SHORT).show();
        }
        else{
            hideKeyboard();
            Intent intent = new Intent(this,SearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("search_data",search_data);
            startActivity(intent);
            // finish removes this screen, so going back from the results does not return to it.
            finish();
        }
    }
}
