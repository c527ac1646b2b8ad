/*
 * Loads the lead named by the intent extra into the form, saves it locally and sends it to the
 * server only after that save succeeds. Each use-case call goes through call, which wraps it in an
 * ObjectWrapper on the io scheduler and hands its results to a consumer. The load, states and send
 * results reach the screen through the view model's LiveData, which the observers set in onCreate
 * route to showForm, showStates and onUpdateResult. The lead field is set by showForm, and save
 * writes the edits back into it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;
import com.velnevio.mydefaultpname.architecture.domain.util.Result;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.List;

import app.lead.usecase.FormData;
import app.lead.usecase.GetLeadByIdUseCase;
import app.lead.usecase.LeadIdParams;
import app.lead.usecase.LeadNameValidation;
import app.lead.usecase.LeadValidationParams;
import app.lead.usecase.SaveLeadUseCase;
import app.lead.usecase.UpdateLeadUseCase;
import app.velrivik.LeadRepositoryImpl;
import app.wrapper.ObjectWrapper;
import common.NoParams;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import location.GetStatesForCountryUseCase;
import location.LocationRepository;
import logging.LogUtil;
import resource.LeadEditData;
import validation.ValidatedParams;

/**
 * Edits a lead's profile (extra "LeadAccountID"): saved on the device, then sent to the lead server.
 */
public class LeadEditActivity extends BaseActivity {
    /** The option last chosen in the screen's option dialog; -1 before any. */
    public int selectedOption = -1;
    private LeadEditViewModel viewModel;
    /**
     * Null until showForm succeeds; save and showStates read it.
     */
    private Lead lead;
    private EditText firstName, lastName, organization, position;
    private Spinner country, state, pronouns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_edit);
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);
        organization = findViewById(R.id.organization);
        position = findViewById(R.id.position);
        country = findViewById(R.id.country);
        state = findViewById(R.id.state);
        pronouns = findViewById(R.id.pronouns);
        LeadRepositoryImpl repository = EventScribeApplication.newLeadRepository();
        // All four use cases share one lead repository.
        viewModel = new LeadEditViewModel(new GetLeadByIdUseCase(repository), new GetStatesForCountryUseCase(new LocationRepository()),
                new UpdateLeadUseCase(repository), new SaveLeadUseCase(repository));
        viewModel.getLoadResult().observe(this, result -> showForm((LeadEditData) result));
        viewModel.getStatesResult().observe(this, result -> showStates((LeadEditData) result));
        viewModel.getUpdateResult().observe(this, result -> onUpdateResult((LeadEditData) result));
        // Reads the lead with the id from the LeadAccountID extra; a missing extra passes null
        // into LeadIdParams.
        LeadIdParams params = new LeadIdParams(getIntent().getStringExtra("LeadAccountID"));
        call(params, () -> viewModel.getGetLeadEditDataUseCase().buildUseCaseSingle(params),
                result -> LeadEditViewModel.publishLoadResult(viewModel, result));
        findViewById(R.id.saveLead).setOnClickListener(v -> save());
    }

    private void call(ValidatedParams params, Function0<Object> call, Consumer<LeadEditData> consumer) {
        new ObjectWrapper(params, call, Schedulers.io()).getSubject().subscribe(consumer);
    }

    private void showForm(LeadEditData result) {
        // Loading and error both return here, but showError toasts only the error case, so a
        // loading state leaves the form blank.
        if (result.getStatus() != Result.Status.SUCCESS) {
            showError(result);
            return;
        }
        FormData form = (FormData) result.getData();
        lead = form.getLead();
        firstName.setText(lead.getFn());
        lastName.setText(lead.getLn());
        organization.setText(lead.getOrg());
        position.setText(lead.getPos());
        fill(country, form.getCountries(), lead.getCountry());
        fill(state, form.getStates(), lead.getState());
        fill(pronouns, form.getPronouns(), lead.getPronouns());
        // Set after the first fill, so each country picked reloads the state list for that name.
        // Position 0, the heading, is passed on like any other name.
        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                String name = (String) parent.getItemAtPosition(index);
                call(new NoParams(), () -> viewModel.getGetStatesForCountryUseCase().buildUseCaseSingle(name),
                        states -> LeadEditViewModel.publishStatesResult(viewModel, states));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void showStates(LeadEditData result) {
        // Only a successful states load refills the spinner. lead is already set, since states are
        // requested only from the listener showForm installs after setting it.
        if (result.getStatus() == Result.Status.SUCCESS) {
            fill(state, (List<String>) result.getData(), lead.getState());
        }
    }

    private void fill(Spinner spinner, List<String> items, String selected) {
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items));
        // A value not in the list gives indexOf -1, clamped to 0. With ["Country", "Canada"] and a
        // saved "Peru", the heading shows, and selected then reads it back as null.
        spinner.setSelection(Math.max(0, items.indexOf(selected)));
    }

    /** Position 0 of each list is its heading, not a value. */
    private static String selected(Spinner spinner) {
        // Position 2 of ["Country", "Canada", "Mexico"] gives "Mexico"; position 0 gives null.
        return spinner.getSelectedItemPosition() > 0 ? (String) spinner.getSelectedItem() : null;
    }

    private void save() {
        // Needs lead from a successful showForm. The typed texts and spinner picks overwrite the
        // loaded lead in place before validation.
        lead.setFn(firstName.getText().toString());
        lead.setLn(lastName.getText().toString());
        lead.setOrg(organization.getText().toString());
        lead.setPos(position.getText().toString());
        lead.setCountry(selected(country));
        lead.setState(selected(state));
        lead.setPronouns(selected(pronouns));
        LeadNameValidation params = new LeadNameValidation(lead);
        // The device save comes first, and the server send starts only from its SUCCESS result, so
        // a lead whose save does not succeed is never sent.
        call(params, () -> viewModel.getUpdateLeadUseCase().saveLead(params), result -> {
            LeadEditViewModel.publishSaveResult(viewModel, result);
            if (result.getStatus() == Result.Status.SUCCESS) {
                LeadValidationParams sendParams = new LeadValidationParams(lead);
                call(sendParams, () -> viewModel.getSendLeadProfileDataToServerUseCase().updateLead(sendParams),
                        sent -> LeadEditViewModel.publishUpdateResult(viewModel, sent));
            } else {
                // A loading state also lands here; showError ignores it, so only a failed save
                // shows a toast.
                showError(result);
            }
        });
    }

    /** Sent: the screen finishes with the lead's id; not sent: the lead stays saved unsynced and the reason shows. */
    private void onUpdateResult(LeadEditData result) {
        if (result.getStatus() == Result.Status.SUCCESS) {
            // The caller gets the lead's account id back under the same extra name it passed in.
            setResult(RESULT_OK, new Intent().putExtra("LeadAccountID", lead.getAccountID()));
            finish();
        } else {
            showError(result);
        }
    }

    private void showError(LeadEditData result) {
        // Only ERROR shows a message; other statuses pass silently.
        if (result.getStatus() == Result.Status.ERROR) {
            Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static void onImageLoadFailed(LeadEditActivity activity) {
        // Only logs; the form is unaffected.
        LogUtil.log("Lead photo could not be loaded");
    }

    public static void onDialogOptionClicked(LeadEditActivity activity, int option) {
        // Just records the choice for later reads; nothing else changes.
        activity.selectedOption = option;
    }
}
