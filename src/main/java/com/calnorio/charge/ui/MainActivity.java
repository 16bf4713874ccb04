/*
 * Runs the main screen: a navigation drawer, a fragment container that starts on the tower list,
 * and a choice among four payment destinations kept in shared preferences. onCreate reads the
 * saved destination and sets up the matching terminal link through initByDestination. It then
 * either sends the user to VerifyActivity when the stored token is empty or shows the tower list.
 * The destination dialog writes a new choice to both preferences and the static APP_DESTINATION,
 * then initializes again. Payment results return through onActivityResult, which branches by
 * request code, turns each terminal's reply into a Bundle with keys such as trace, amount and rrn,
 * and hands it to Payment together with invoiceListFragment.
 */
package com.calnorio.charge.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnorio.charge.R;
import com.calnorio.charge.asanpardakht.classes.HostResponse;
import com.calnorio.charge.asanpardakht.classes.PosServiceProvider;
import com.calnorio.charge.asanpardakht.classes.ResponseParser;
import com.calnorio.charge.smartpos.Payment;
import com.calnorio.charge.smartpos.callerapp.PaymentResult;
import com.calnorio.charge.ui.invoice.InvoiceListFragment;
import com.calnorio.charge.ui.suite.SuiteListFragment;
import com.calnorio.charge.ui.tower.TowerListFragment;
import com.calnorio.charge.utiles.CustomTypefaceSpan;
import com.calnorio.charge.utiles.Dialog_ShowNoNet;
import com.calnorio.charge.utiles.Utiles;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.lanmedor.sdk.rahpos.rahyab.api.SDKManager;

import ir.sep.android.Service.IProxy;

import java.util.List;

/**
 * The three list fragments are created once per activity instance and reused, so every Payment
 * built here receives the same invoiceListFragment object.
 */
public class MainActivity extends BasicActivity {
    /**
     * Only the SAMAN branch of initByDestination creates this dialog, and only the SAMAN result
     * handler shows and dismisses it.
     */
    ProgressDialog progressDialog;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private Context mContext;
    private Dialog_ShowNoNet dialog;
    public String currency = "RIAL";

    public TowerListFragment towerListFragment = new TowerListFragment();
    public SuiteListFragment suiteListFragment = new SuiteListFragment();
    public InvoiceListFragment invoiceListFragment = new InvoiceListFragment();
    public String towerId, towerName, suiteId, mobileNumber;

    private static final int REQUEST_WRITE_STORAGE = 115;
    /**
     * onActivityResult compares incoming request codes against these values and
     * P10_PAYMENT_REQUEST and AsanPardakht_PAYMENT_REQUEST (103, 104, 105, 110). They must stay
     * distinct so that each result reaches exactly one branch.
     */
    private static int REQUEST_i9000s = 103;
    private static int REQUEST_SAMAN = 104;

    public static final String PREFS_NAME = "app_prefs";
    public static final String KEY_APP_DESTINATION = "app_destination";

    /**
     * Static, so the value outlives this activity instance. It starts at 2 (UROVO), and onCreate
     * overwrites it from preferences; UROVO is also the fallback when nothing has been saved.
     */
    public static int APP_DESTINATION = 2;
    // Destination constants
    public static final int SAMAN = 1;
    /**
     * saveAppDestination stores these numbers as they are, so renumbering them would change how
     * choices saved earlier are read back.
     */
    public static final int UROVO = 2;
    public static final int P10_Amp8200Pro = 3;
    public static final int AsanPardakht = 4;

    private static final int P10_PAYMENT_REQUEST = 105 ;

    FragmentManager fragmentManager;

    /**
     * MyServiceConnection sets this when the SAMAN proxy binds and clears it on disconnect. The
     * SAMAN result branch stops with a toast while it is null.
     */
    IProxy service;
    /**
     * A non-null connection marks an active binding. initByDestination checks it, and
     * releaseService clears it.
     */
    private MyServiceConnection connection;

    /**
     * The destination is initialized before the token check. An SDK init or a service bind
     * therefore starts even when the activity finishes at once for VerifyActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView titleTextView = findViewById(R.id.toolbar_title);
            // Str_title_version is used as a format string, with the app version name as its
            // single argument.
            titleTextView.setText(String.format(getResources().getString(R.string.Str_title_version), Utiles.getVersionName(this)));
        }

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem paymentsItem = menu.findItem(R.id.nav_payments);
        // Each of the three drawer items gets a span covering its whole title, from 0 to length,
        // so the title renders in the bundled asset font. The typeface is loaded from assets again
        // for each item.
        SpannableString paymentsTitle = new SpannableString(paymentsItem.getTitle());
        paymentsTitle.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getAssets(), "fonts/IRANYekanRegular(FaNum).ttf")), 0, paymentsTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentsItem.setTitle(paymentsTitle);
        MenuItem exitItem = menu.findItem(R.id.nav_exit);
        SpannableString exitTitle = new SpannableString(exitItem.getTitle());
        exitTitle.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getAssets(), "fonts/IRANYekanRegular(FaNum).ttf")), 0, exitTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        exitItem.setTitle(exitTitle);
        // Set font for nav_smartpos
        MenuItem smartposItem = menu.findItem(R.id.nav_smartpos);
        SpannableString smartposTitle = new SpannableString(smartposItem.getTitle());
        smartposTitle.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getAssets(), "fonts/IRANYekanRegular(FaNum).ttf")), 0, smartposTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        smartposItem.setTitle(smartposTitle);


        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.nav_open, R.string.nav_close
        ) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawer.addDrawerListener(toggle);
        // syncState matches the drawer icon to the drawer's current open or closed state.
        // onOptionsItemSelected also gives this toggle the first chance at every menu item.
        toggle.syncState();

        // Every selection closes the drawer and returns true, whichever branch ran.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.nav_payments) {
                startActivity(new Intent(MainActivity.this, PaymentsActivity.class));
            } else if (id == R.id.nav_exit) {
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.str_exit_app)
                        .setMessage(R.string.str_exit_app_desc)
                        .setPositiveButton(R.string.str_yes, (dialog, which) -> {
                            // An empty token is what sends the next launch of onCreate to
                            // VerifyActivity. finish removes this screen so that back does not
                            // return to it.
                            BasicActivity.setPrefToken("");
                            Intent i = new Intent(mContext, VerifyActivity.class);
                            startActivity(i);
                            dialog.dismiss();
                            finish();
                        })
                        .setNegativeButton(R.string.str_cancel, (dialog, which) -> dialog.dismiss())
                        .show();
            } else if (id == R.id.nav_smartpos) {
                showAppDestinationDialog();
            }
            drawer.closeDrawer(GravityCompat.START);
            return true;
        });



        APP_DESTINATION = getSavedAppDestination();
        initByDestination(APP_DESTINATION);
        // With an empty token no fragment is added, and this activity finishes right after
        // starting VerifyActivity.
        if (BasicActivity.getPrefToken().isEmpty()) {
            Intent i = new Intent(mContext, VerifyActivity.class);
            this.startActivity(i);
            this.finish();
        } else {
            addFragment(towerListFragment, "towerListFragment");
        }


        // Connectivity is checked only once, at creation. The dialog it shows offers a single
        // dismiss action.
        if (!Utiles.isNetworkConnected(this))
            showNoNet();
    }


    private void showAppDestinationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_destination);
        dialog.setCancelable(true);

        RadioGroup rgDestinations = dialog.findViewById(R.id.rg_destinations);
        View btnOk = dialog.findViewById(R.id.btn_ok);
        View btnCancel = dialog.findViewById(R.id.btn_cancel);

        // The preselected button comes from preferences, not from APP_DESTINATION. Any stored
        // value other than 1, 3 or 4 checks the UROVO button.
        int current = getSavedAppDestination();
        switch (current) {
            case SAMAN:
                ((RadioButton) dialog.findViewById(R.id.rb_saman)).setChecked(true);
                break;
            case P10_Amp8200Pro:
                ((RadioButton) dialog.findViewById(R.id.rb_p10)).setChecked(true);
                break;
            case AsanPardakht:
                ((RadioButton) dialog.findViewById(R.id.rb_asanpardakht)).setChecked(true);
                break;
            case UROVO:
            default:
                ((RadioButton) dialog.findViewById(R.id.rb_urovo)).setChecked(true);
                break;
        }

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnOk.setOnClickListener(v -> {
            int checkedId = rgDestinations.getCheckedRadioButtonId();
            // UROVO is the result whenever the checked id matches none of the other three buttons,
            // including when nothing is checked and getCheckedRadioButtonId returns -1.
            int destination = UROVO;
            if (checkedId == R.id.rb_saman) destination = SAMAN;
            else if (checkedId == R.id.rb_p10) destination = P10_Amp8200Pro;
            else if (checkedId == R.id.rb_asanpardakht) destination = AsanPardakht;

            // Nothing is saved or initialized again when the choice equals the current
            // destination. Example: with SAMAN (1) active, picking rb_p10 sets APP_DESTINATION to
            // 3, stores 3, and initByDestination(3) unbinds the SAMAN proxy.
            if (destination != APP_DESTINATION) {
                APP_DESTINATION = destination;
                saveAppDestination(destination);
                initByDestination(destination);
                Toast.makeText(this, "مقصد پرداخت تغییر کرد.", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });

        if (dialog.getWindow() != null) {
            // The window size is set after setContentView so the dialog wraps its layout instead
            // of using the default dialog width.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Reads the int under KEY_APP_DESTINATION from the private app_prefs file. When the key has
     * never been written, it returns UROVO (2).
     */
    private int getSavedAppDestination() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getInt(KEY_APP_DESTINATION, UROVO);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * caller does not wait on storage.
     */
    private void saveAppDestination(int destination) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        prefs.edit().putInt(KEY_APP_DESTINATION, destination).apply();
    }

    /**
     * Removes an active SAMAN binding before moving to any other destination, then sets up the
     * chosen one. An exception from unbinding is swallowed, so the new destination is still
     * initialized. Example: going from SAMAN to UROVO finds connection non-null, unbinds, and then
     * calls SDKManager.init.
     */
    private void initByDestination(int destination) {
        // Release previous saman binding if active
        try {
            if (destination != SAMAN && connection != null) {
                releaseService();
            }
        } catch (Exception ignored) {
        }

        if (destination == UROVO) {
            SDKManager.init(this);
        } else if (destination == SAMAN) {
            // The progress dialog is created here so that the SAMAN result handler has one to
            // show. Other destinations leave it unset.
            progressDialog = new ProgressDialog(MainActivity.this);
            initService();
        } else if (destination == P10_Amp8200Pro) {
            // P10 needs no initialization
        } else if (destination == AsanPardakht) {
            initAsanPardakhtService();
        }
    }

    /**
     * Binds by explicit package and class name, and BIND_AUTO_CREATE starts the proxy service if
     * it is not running. Binding is asynchronous, so service stays null until onServiceConnected
     * runs.
     */
    private void initService() {
        connection = new MyServiceConnection();
        Intent i = new Intent();
        i.setClassName("ir.sep.android.smartpos", "ir.sep.android.Service.Proxy");
        bindService(i, connection, Context.BIND_AUTO_CREATE);
    }

    private PosServiceProvider posServiceProvider;
    private static final int AsanPardakht_PAYMENT_REQUEST = 110;

    /**
     * The provider is built with the application context, so this parameter does not give it a
     * reference to the activity.
     */
    private void initAsanPardakhtService() {
        posServiceProvider = new PosServiceProvider(getApplicationContext());
    }

    /**
     * Only unbinds when the current destination is SAMAN. Switching away from SAMAN earlier
     * already released the binding through initByDestination.
     */
    @Override
    protected void onDestroy() {
        if (APP_DESTINATION == SAMAN) {
            releaseService();
        }
        super.onDestroy();
    }

    /**
     * Setting connection to null after unbinding is how initByDestination learns that no binding
     * is active.
     */
    private void releaseService() {
        unbindService(connection);
        connection = null;
    }
    /**
     * Turns the raw binder into the IProxy interface that onActivityResult calls.
     * ServiceConnection callbacks arrive on the main thread, so the toasts can be shown directly.
     */
    class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IProxy.Stub.asInterface(binder);
            Toast.makeText(MainActivity.this, "AIDLExample Service connected",
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            Toast.makeText(MainActivity.this, "AIDLExample Service Connected",
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The click listener reads the dialog field, not a local, so it dismisses whichever dialog
     * showNoNet created most recently.
     */
    private void showNoNet() {
        dialog = new Dialog_ShowNoNet(
                this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                },
                null
        );
        dialog.show();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (title != null)
            title = "sdfsdfds";

        super.setTitle(title);
    }

    // ADD FRAGMENT
    public void addFragment(Fragment fragment, String tag) {
        // Each call replaces the container content and pushes one back-stack entry named by the
        // tag. Back handling relies on that count to decide between popping and finishing.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }


    /**
     * Back first closes an open drawer. With one or zero back-stack entries, meaning only the
     * first screen, it finishes instead of popping, so the container is never left empty.
     */
    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (fragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at each item. If it consumes the item, nothing
        // below runs.
        if (toggle != null && toggle.onOptionsItemSelected(item))
            return true;

        int id = item.getItemId();
        // Item id 0 opens the same logout confirmation as the drawer's exit item. Confirming
        // clears the token, opens VerifyActivity and finishes.
        if (id == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.str_exit_app);
            builder.setMessage(R.string.str_exit_app_desc);

            builder.setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    BasicActivity.setPrefToken("");
                    Intent i = new Intent(mContext, VerifyActivity.class);
                    startActivity(i);
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (id == android.R.id.home) {
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
            // The home button mirrors onBackPressed: it finishes on the first screen and pops
            // otherwise.
            if (fragmentManager.getBackStackEntryCount() <= 1) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
        // The superclass still receives the item after id 0 or home is handled, except when
        // closing the drawer has already returned true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes each attached fragment in its own commit. Back-stack entries are not popped, so they
     * stay on the stack.
     */
    private void closeAllFragment() {
        List<Fragment> existingFragments = getSupportFragmentManager().getFragments();
        if (existingFragments.size() > 0) {
            for (Fragment f : existingFragments) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
        }
    }

    /**
     * Dispatches on the request code. Only the SAMAN branch can return early, skipping the
     * superclass call; every other path ends with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean success = false;
        // Success needs RESULT_OK, a result of exactly "succeed", and non-null trace and amount.
        // Any other outcome, RESULT_CANCELED included, shows the payment-failed toast.
        if (requestCode == REQUEST_i9000s) {
            // i9000s result handling
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getBundleExtra("response");
                String traceNumber = bundle.getString("trace", null);
                String amount = bundle.getString("amount", null);
                String result = bundle.getString("result", null);
                if (result.equals("succeed") && traceNumber != null && amount != null) {
                    success = true;
                    Payment payment = new Payment(this, invoiceListFragment);
                    payment.posPaymentCall(payment.SetPosPaymentSetter(bundle));
                }
            }
            if (!success)
                Toast.makeText(this, getString(R.string.payment_failed), Toast.LENGTH_SHORT).show();
        } else if (requestCode == REQUEST_SAMAN) {
            // SAMAN result handling
            if (service == null) {
                Toast.makeText(MainActivity.this, "لطفا مجددا سرویس را راه اندازی نمایید", Toast.LENGTH_SHORT).show();
                return;
            }
            // A result with no data (the terminal app cancelled) has no state either.
            if (data == null)
                return;
            // State defaults to -1 when the extra is missing. Only an explicit 0 starts
            // verification, and any other state does nothing further here.
            int state = data.getIntExtra("State", -1);
            String refNum = data.getStringExtra("RefNum");
            String resNum = data.getStringExtra("ResNum");
            String cardNumber = data.getStringExtra("Pan");
            String traceNumber = data.getStringExtra("TraceNumber");
            String dateTime = data.getStringExtra("DateTime");
            String amount = data.getStringExtra("Amount");

            if (state == 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Looper.prepare gives this new worker thread a message queue. It may run
                        // only once per thread, which holds because the thread was just created.
                        Looper.prepare();
                        try {
                            // The progress dialog is set up and shown by posting to the main
                            // thread, and the blocking verify call below waits on this worker
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setTitle("تسویه");
                                    progressDialog.setMessage("در حال انجام عملیات تسویه");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                }
                            });

                            // VerifyTransaction is a blocking binder call, so it runs here rather
                            // than on the main thread. A return of 0 or 1 records the payment, 1
                            // also shows a success dialog and then reprints by refNum, and any
                            // other code shows the failure dialog. Dialog and payment work is
                            // posted back with runOnUiThread.
                            int code = service.VerifyTransaction(1, refNum, resNum);
                            progressDialog.dismiss();

                            if (code == 0 || code == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The captured locals are effectively final, so the posted
                                        // Runnable can read them. The bundle uses the same keys as
                                        // the other branches, with an empty message.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("trace", traceNumber);
                                        bundle.putString("amount", amount);
                                        bundle.putString("rrn", refNum);
                                        bundle.putString("date", dateTime);
                                        bundle.putString("pan", cardNumber);
                                        bundle.putString("res_num", resNum);
                                        bundle.putString("message", "");
                                        Payment payment = new Payment(MainActivity.this, invoiceListFragment);
                                        payment.posPaymentCall(payment.SetPosPaymentSetter(bundle));
                                    }
                                });
                            }
                            if (code == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog(true, state, refNum, resNum, "تراکنش با موفقیت انجام شد اما پرینت با موفقیت چاپ نشد.");
                                    }
                                });
                                // The success dialog is only posted before printing starts.
                                // Printing then runs on this worker thread, so the dialog can
                                // appear before the print call returns.
                                service.PrintByRefNum(refNum);
                            } else if (code != 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog(false, state, refNum, resNum, getString(R.string.transaction_failed_and_send_420));
                                    }
                                });
                            }
                        } catch (RemoteException e) {
                            // A binder failure during verify or print dismisses the progress
                            // dialog and shows a failure dialog carrying the original state and
                            // refNum.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            runOnUiThread(() -> showDialog(false, state, refNum, resNum, "خطا در ارتباط با سرویس پرداخت"));
                        }
                    }
                }).start();
            }
        } else if (requestCode == P10_PAYMENT_REQUEST) {
            // Cancelled results, or results without data, are ignored without any message.
            if (resultCode == Activity.RESULT_OK && data != null) {
                handlePaymentResult(data);
            }
        } else if (requestCode == AsanPardakht_PAYMENT_REQUEST) {
            // ResponseParser.processResult runs for every AsanPardakht result, whatever the
            // resultCode, before the handling below that accepts only RESULT_OK.
            ResponseParser.processResult( this , resultCode,data);

            if (resultCode == Activity.RESULT_OK && data != null) {
                handleAsanPardakhtResult(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Continues only when status_code is 0 and response_data is present; any other status does
     * nothing. stan defaults to 0 and fills both trace and res_num: for example, stan 1234 gives
     * "1234" for each. Amount and rrn come from the JSON parsed by Gson. Any exception during
     * parsing or bundle building is caught, shown as a toast and logged.
     */
    private void handleAsanPardakhtResult(Intent data) {
        try {
            int statusCode = data.getIntExtra("status_code", -1);
            String responseData = data.getStringExtra("response_data");
            int stan = data.getIntExtra("stan", 0);
            String maskedCard = data.getStringExtra("masked_card");

            if (statusCode == 0 && responseData != null) {
                Gson gson = new Gson();
                HostResponse response = gson.fromJson(responseData, HostResponse.class);

                Bundle bundle = new Bundle();
                bundle.putString("trace", String.valueOf(stan));
                bundle.putString("amount", String.valueOf(response.getAmount()));
                bundle.putString("rrn", response.getRRN());
                bundle.putString("pan", maskedCard);
                bundle.putString("res_num", String.valueOf(stan));

                Payment payment = new Payment(this, invoiceListFragment);
                payment.posPaymentCall(payment.SetPosPaymentSetter(bundle));
            }
        } catch (Exception e) {
            Toast.makeText(this, "خطا در پردازش پاسخ پرداخت", Toast.LENGTH_LONG).show();
            Log.e("AsanPardakht", "Payment processing error", e);
        }
    }

    /**
     * Result code "000" counts as success. The reference ID fills both trace and rrn, and the
     * result code itself goes into res_num, so a successful bundle always carries res_num "000".
     * Any other code shows an error toast.
     */
    private void handlePaymentResult(Intent data) {
        String jsonResult = data.getStringExtra("PaymentResult");
        Log.e("TAG", jsonResult);
        PaymentResult result = new Gson().fromJson(jsonResult, PaymentResult.class);
        if (result.getResultCode().equals("000")) {
            String traceNumber = String.valueOf(result.getReferenceID());
            String amount = String.valueOf(result.getTransactionAmount());
            String resNum = String.valueOf(result.getResultCode());
            String rrn = String.valueOf(result.getReferenceID());
            String dateTime = String.valueOf(result.getDateOfTransaction());
            String cardNumber = String.valueOf(result.getMaskedCardNumber());

            Bundle bundle = new Bundle();
            bundle.putString("trace", traceNumber);
            bundle.putString("amount", amount);
            bundle.putString("rrn", rrn);
            bundle.putString("date", dateTime);
            bundle.putString("pan", cardNumber);
            bundle.putString("res_num", resNum);
            bundle.putString("message", "");
            Payment payment = new Payment(MainActivity.this, invoiceListFragment);
            payment.posPaymentCall(payment.SetPosPaymentSetter(bundle));
        } else {
            Toast.makeText(this, "خطا در پرداخت توسط پوز", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A selectable TextView lets the user copy the state, refNum and message. status chooses only
     * the title. Example: showDialog(false, 0, "R1", resNum, msg) shows a dialog titled Failed
     * whose first line is "state: 0".
     */
    private void showDialog(boolean status, int state, String refNum, String resNum, String message) {
        String text = String.format("state: %d\nrefNum: %s\nmessage: %s", state, refNum, message);
        TextView tv = new TextView(this);
        tv.setTextIsSelectable(true);
        tv.setText(text);
        tv.setPadding(50, 5, 50, 25);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(status ? "Success" : "Failed");
        builder.setView(tv);
        builder.create().show();
    }

}
