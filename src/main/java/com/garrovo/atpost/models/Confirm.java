/*
 * Plain holder of one payment's receipt values, filled through its public fields and read mostly
 * through getters. ref5Name, resDesc, uabMID and uabTID have no getter, so readers use those
 * fields directly.
 */
package com.garrovo.atpost.models;

/**
 * A confirmed bill payment, as its receipt prints it.
 */
public class Confirm {

    /**
     * Every field starts as null, so reading a value that was never set gives null rather than
     * empty text.
     */
    public String taxID, billerName, amount, agentFee, txnID, sms, productDescription, entryMode, resDesc;
    public String ref1, ref2, ref3, ref4, ref5;
    public String ref1Name, ref2Name, ref3Name, ref4Name, ref5Name;
    public String uabMID, uabTID;

    public String getTaxID() { return taxID; }

    public String getBillerName() { return billerName; }

    public String getAmount() { return amount; }

    public String getAgentFee() { return agentFee; }

    public String getTxnID() { return txnID; }

    public String getSms() { return sms; }

    public String getProductDescription() { return productDescription; }

    public String getEntryMode() { return entryMode; }

    public String getRef1() { return ref1; }

    public String getRef2() { return ref2; }

    public String getRef3() { return ref3; }

    public String getRef4() { return ref4; }

    public String getRef5() { return ref5; }

    public String getRef1Name() { return ref1Name; }

    public String getRef2Name() { return ref2Name; }

    public String getRef3Name() { return ref3Name; }

    public String getRef4Name() { return ref4Name; }
}
