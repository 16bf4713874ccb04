/*
 * Loads and lists the towers managed by the mobile number saved in preferences. onCreate keeps the
 * activity as context; onCreateView builds the loading dialog, finds the recycler, hides the soft
 * keyboard and starts the request. A successful response with status 0 triggers an access-token
 * request instead of showing towers; any other status binds the returned towers to a
 * TowerListAdapter, whose taps open each tower's suites.
 */
package com.calnorio.charge.ui.tower;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.R;
import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.model.tower.RetroGetTower;
import com.calnorio.charge.model.tower.Tower;
import com.calnorio.charge.ui.BasicActivity;
import com.calnorio.charge.utiles.LoadingDialog;
import com.calnorio.charge.utiles.Utiles;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TowerListFragment extends Fragment {

    private View view;
    RecyclerView towerRecycler;
    ArrayList<Tower> towers = new ArrayList<>();

    Dialog dialog;
    private String mobileNum;
    Context context;

    public TowerListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved here and passed to the adapter, which casts it to MainActivity, and used for the
        // failure toast.
        context = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tower_list, container, false);
        dialog = LoadingDialog.load(getActivity(), getString(R.string.send_info));
        init();
        // Keeps the keyboard hidden whenever this screen's window gets focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getTowerList();
        return view;
    }

    private void init() {
        towerRecycler = view.findViewById(R.id.towerRecycler);
    }

    private void getTowerList() {
        dialog.show();
        // The mobile number saved by BasicActivity selects which managed towers the server
        // returns.
        mobileNum = BasicActivity.getPrefMobileNum();
        ApiClient.getRetrofitAuthClient().create(RetroApi.class).getTowerManager(mobileNum).enqueue(new Callback<RetroGetTower>() {
            @Override
            public void onResponse(@NonNull Call<RetroGetTower> call, @NonNull Response<RetroGetTower> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    RetroGetTower retrofitResponse = response.body();
                    if (retrofitResponse != null) {
                        // In this branch no towers are bound, so the recycler keeps whatever it
                        // showed before.
                        if (retrofitResponse.getStatus() == 0) { //login
                            Utiles.getAccessToken(BasicActivity.getPrefBaseEncode());
                        } else {
                            towers = retrofitResponse.getTowers();
                            // An empty list sets no adapter or layout manager, leaving the
                            // recycler blank.
                            if (towers.size() > 0) {
                                TowerListAdapter adapter = new TowerListAdapter(towers, context);
                                towerRecycler.setHasFixedSize(false);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                towerRecycler.setLayoutManager(layoutManager);
                                towerRecycler.setAdapter(adapter);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RetroGetTower> call, Throwable t) {
                dialog.dismiss();
                // Shows the failure's own message briefly; the recycler is left unchanged.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
