/*
 * Centred dialog offering five reward options, one marked as selected, plus close and confirm
 * buttons. Option taps go through onClick to changeRewardOptions, which stores the chosen index.
 * The confirm listener, attached later by setRewardConfirm, maps that index through VariableUtils
 * and hands the result to the callback before dismissing. The setters return this so callers can
 * chain them.
 */
package com.cydarix.loveurmail.ui.widget.popup;

import android.content.Context;
import android.view.View;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.VariableUtils;
import com.cydarix.loveurmail.app.utils.callback.CallBackValue;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

import java.util.ArrayList;
import java.util.List;

public class RewardDialog extends CustomViewDialog implements View.OnClickListener{

    private CommonFontTextView rewardConfirm;
    private List<CommonFontTextView> rewardOptions;
    /**
     * Index into rewardOptions. It starts at 0, so confirming without a tap uses the first option.
     */
    private int selectedOption;//0～4为Reward选择选项

    public RewardDialog(Context context) {
        super(context, R.layout.dialog_reward,TYPE_CENTER);

        rewardConfirm=(CommonFontTextView)findViewById(R.id.rewardConfirm);
        rewardOptions=new ArrayList<>();
        // The add order fixes the index mapping: rewardOption1 is 0 and rewardOption5 is 4.
        rewardOptions.add((CommonFontTextView)findViewById(R.id.rewardOption1));
        rewardOptions.add((CommonFontTextView)findViewById(R.id.rewardOption2));
        rewardOptions.add((CommonFontTextView)findViewById(R.id.rewardOption3));
        rewardOptions.add((CommonFontTextView)findViewById(R.id.rewardOption4));
        rewardOptions.add((CommonFontTextView)findViewById(R.id.rewardOption5));

        findViewById(R.id.rewardClose).setOnClickListener(this);
        for(CommonFontTextView rewardOption:rewardOptions){
            rewardOption.setOnClickListener(this);
        }

        selectedOption=0;
    }

    /**
     * The confirm button has no listener until this is called. Any exception from the lookup or
     * the callback is printed and the dialog is still dismissed. A null callback just dismisses.
     */
    public RewardDialog setRewardConfirm(final CallBackValue callBackValue){
        rewardConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBackValue != null){
                    try {
                        callBackValue.doBack(VariableUtils.getInstance().getListForObject(selectedOption));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });
        return this;
    }

    public RewardDialog setDialogCancelable(boolean flag){
        setCancelable(flag);
        return this;
    }

    @Override
    public void onClick(View view) {
        try{
            // For example, tapping rewardOption3 calls changeRewardOptions(2), so selectedOption
            // becomes 2.
            switch (view.getId()){
                case R.id.rewardClose:
                    dismiss();
                    break;
                case R.id.rewardOption1:
                    changeRewardOptions(0);
                    break;
                case R.id.rewardOption2:
                    changeRewardOptions(1);
                    break;
                case R.id.rewardOption3:
                    changeRewardOptions(2);
                    break;
                case R.id.rewardOption4:
                    changeRewardOptions(3);
                    break;
                case R.id.rewardOption5:
                    changeRewardOptions(4);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void changeRewardOptions(int optionNo){
        // All five options are reset to the unselected background first, so exactly one option is
        // highlighted after each tap.
        for(CommonFontTextView rewardOption:rewardOptions)
            rewardOption.setBackgroundResource(R.drawable.view_background_reward_unselected);

        selectedOption=optionNo;
        rewardOptions.get(selectedOption).setBackgroundResource(R.drawable.view_background_reward_selected);
    }
}
