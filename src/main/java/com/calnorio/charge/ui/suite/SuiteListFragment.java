/*
 * Shows the suites of the tower chosen in MainActivity and lets the user narrow them with a search
 * box. On view creation it builds a loading dialog, attaches a text watcher to the search field,
 * then fetches the tower's suites over Retrofit using the towerId held by MainActivity. The
 * response fills two lists: suites, which is handed to the adapter and rewritten in place by the
 * filter, and temp_suites, an unfiltered copy that every search reads from. Each text change runs
 * CustomFilterList, whose result replaces the contents of suites and refreshes the adapter.
 */
package com.calnorio.charge.ui.suite;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.R;
import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.model.suite.RetroSuite;
import com.calnorio.charge.model.suite.Suite;
import com.calnorio.charge.ui.MainActivity;
import com.calnorio.charge.utiles.LoadingDialog;
import com.calnorio.charge.utiles.Utiles;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuiteListFragment extends Fragment implements Filterable {

    private View view;
    RecyclerView suiteRecycler;
    /**
     * List handed to the adapter; the load replaces it with the response list, and after that the
     * filter only changes it in place, so it stays the same object the adapter was given.
     */
    ArrayList<Suite> suites = new ArrayList<>();
    /**
     * Full unfiltered copy of the loaded suites; the filter reads only from here, so an earlier
     * narrow search never limits a later one.
     */
    ArrayList<Suite> temp_suites = new ArrayList<>();
    SuiteListAdapter suiteListAdapter;
    private String towerId;
    Dialog dialog;
    /**
     * Created on first use by getFilter and reused for every later search.
     */
    CustomFilterList filterList;
    EditText search;


    public SuiteListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_suite_list, container, false);
        // Built before getSuiteList runs, because that method shows it first.
        dialog = LoadingDialog.load(getActivity(), getString(R.string.send_info));
        init();
        getSuiteList();
        return view;
    }

    private void init() {
        suiteRecycler = view.findViewById(R.id.suiteRecycler);
        search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Called on every edit; Android's Filter matches off the main thread and delivers
                // results to publishResults on the main thread.
                getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    private void getSuiteList() {
        dialog.show();
        if (getActivity() != null) {
            // TowerListAdapter sets MainActivity.towerId before showing this fragment; with no
            // activity attached, the field keeps its earlier value, which is null on a first load.
            towerId = ((MainActivity) getActivity()).towerId;
        }
        ApiClient.getRetrofitAuthClient().create(RetroApi.class).getTowerSuite(towerId).enqueue(new Callback<RetroSuite>() {
            @Override
            public void onResponse(@NonNull Call<RetroSuite> call, @NonNull Response<RetroSuite> response) {
                // Dismissed for every response, whether or not it succeeded.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    RetroSuite retrofitResponse = response.body();
                    if (retrofitResponse != null) {
                        suites = retrofitResponse.getSuites();
                        // temp_suites is cleared and refilled rather than pointed at the response
                        // list, so it stays a separate object from suites.
                        temp_suites.clear();
                        temp_suites.addAll(suites);
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).towerName = retrofitResponse.getTowerName();
                        }

                        // For an empty list no adapter or layout manager is set, so
                        // suiteListAdapter stays null and the recycler shows nothing.
                        if (suites.size() > 0) {
                            suiteListAdapter = new SuiteListAdapter(suites, getActivity());
                            suiteRecycler.setHasFixedSize(false);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            suiteRecycler.setLayoutManager(layoutManager);
                            suiteRecycler.setAdapter(suiteListAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RetroSuite> call, Throwable t) {
                dialog.dismiss();
                // Shows the failure's own message briefly; the list is left as it was.
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public Filter getFilter() {
        if (filterList == null) {
            filterList = new CustomFilterList();

        }
        return filterList;
    }


    public class CustomFilterList extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Only the query is lower-cased here; how it is compared with each field is left to
            // Utiles.CheckContainsWithSimillar.
            charSequence = charSequence.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Fields are tried in order: title, saken name, malek name, saken number, malek
            // number. A match in any pass skips the passes after it. For example, a query
            // matching one title returns only the suites whose titles match, even if other suites
            // match by name.
            Boolean state = false;
            // A non-empty query runs the ordered passes; an empty one, such as after clearing the
            // box, returns the whole unfiltered list.
            if (charSequence.toString().length() > 0) {
                ArrayList<Suite> filteredFilters = new ArrayList<>();
                for (int i = 0; i < temp_suites.size(); i++) {
                    Suite suite = temp_suites.get(i);
                    String title = suite.getTitle();
                    if (Utiles.CheckContainsWithSimillar(charSequence.toString(), title)) {
                        filteredFilters.add(suite);
                        state = true;
                    }
                }
                if(!state){
                    for (int i = 0; i < temp_suites.size(); i++) {
                        Suite suite = temp_suites.get(i);
                        String t_saken = suite.getSakenName();
                        if (Utiles.CheckContainsWithSimillar(charSequence.toString(), t_saken)) {
                            filteredFilters.add(suite);
                            state = true;
                        }
                    }
                }
                if(!state){
                    for (int i = 0; i < temp_suites.size(); i++) {
                        Suite suite = temp_suites.get(i);
                        String t_malek = suite.getMalekName();
                        if (Utiles.CheckContainsWithSimillar(charSequence.toString(), t_malek)) {
                            filteredFilters.add(suite);
                            state = true;
                        }
                    }
                }
                if(!state){
                    for (int i = 0; i < temp_suites.size(); i++) {
                        Suite suite = temp_suites.get(i);
                        String t_saken_number = suite.getSakenNumber();
                        if (Utiles.CheckContainsWithSimillar(charSequence.toString(), t_saken_number)) {
                            filteredFilters.add(suite);
                            state = true;
                        }
                    }
                }
                if(!state){
                    for (int i = 0; i < temp_suites.size(); i++) {
                        Suite suite = temp_suites.get(i);
                        String t_malek_number = suite.getMalekNumber();
                        if (Utiles.CheckContainsWithSimillar(charSequence.toString(), t_malek_number)) {
                            filteredFilters.add(suite);
                            state = true;
                        }
                    }
                }

                // If no pass matched, count is 0 and the list is empty, so publishing clears the
                // visible list.
                results.count = filteredFilters.size();
                results.values = filteredFilters;
            } else {
                // Returns temp_suites itself rather than a copy; publishResults copies its
                // elements into suites, which is a different list object.
                synchronized (this) {
                    results.count = temp_suites.size();
                    results.values = temp_suites;
                }

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Clearing and refilling suites in place, rather than reassigning the field, keeps the
            // same list object that was handed to the adapter.
            suites.clear();
            suites.addAll((ArrayList<Suite>) results.values);
            // the adapter exists only once a non-empty list has loaded
            if (suiteListAdapter != null) {
                suiteListAdapter.notifyDataSetChanged();
            }
        }
    }

}
