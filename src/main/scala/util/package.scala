package object util {

  /** A reference cell. */
  class Ref[A](var value: A) {
    val set = { x: A => value = x }
  }

  object Ref { def apply[A](x: A) = new Ref(x); def unapply[A](r: Ref[A]) = Some(r.value) }

  /** An implicit conversion that retrieves the value of a reference cell. */
  implicit def fromRef[A](r: Ref[A]) = r.value

  /** Convenient idioms for declaring global flags. */
  object Flags {
    type S = java.lang.String
    type U = scala.Unit
  
    /** A global flag. */
    sealed abstract class Flag
    
    /** A unit flag executes a thunk. */
    class Unit(val desc: S, val f: () => U) extends Flag
    
    /** A string flag executes a function on a string argument. */
    class String(val arg: S, val desc: S, val f: S => U) extends Flag
    
    private var flags: collection.SortedMap[S, Flag] = collection.SortedMap[S, Flag]()
    private var registered = false
    private var usageHeader = ""
    private var exitStatus = 0
    private val textwidth = 80

    /** Prints an error message, the usage information and exits. */
    def error(s: S): U = Console.withOut(Console.err) { 
      printf("%s\n\n", s)
      // Set before usage runs, so the process exits with status 1.
      exitStatus = 1
      usage
    }

    /** Sets a boolean flag. */
    def set(r: Ref[Boolean]): U = r.value = true

    /** Sets a string flag. */
    def set(r: Ref[S]): S => U = { s => r.value = s }

    /** Sets a long flag. */
    def setLong(r: Ref[Long]): S => U = { s => r.value = s.toLong }

    /** Sets a string option flag. */
    def setOption(r: Ref[Option[S]]): S => U = { s => r.value = Some(s) }
    
    /** Registers a global flag. */
    def add(name: S, flag: Flag): U = {
      if (!(name startsWith "-"))
        // error exits the process, so a badly named flag is never registered.
        error("illegal flag name '" + name + "' (flags are supposed to start with a hyphen)")
      // Re-adding an existing name replaces the earlier flag; the sorted map keeps the usage
      // listing ordered by name.
      flags += name -> flag
      registered = true
    }
    
    object Unit {
      /** 
       * Creates and registers a unit flag with a given name, description, 
       * and an action to be executed.
       */
      def apply(name: S, desc: S)(f: => U): U = add(name, new Unit(desc, () => f))

      /** Extractor for unit flags. */
      def unapply(u: Unit) = Some((u.desc, u.f))
    }

    object String {
      /** 
       * Creates and registers a string flag with a given name, argument 
       * descriptor, description, and a function to be executed on the string
       * argument.
       */
      def apply(name: S, arg: S, desc: S)(f: S => U): U = add(name, new String(arg, desc, f))

      /** 
       * Creates and registers a string flag with a given name, description, 
       * and a function to be executed on the string argument.
       */
      def apply(name: S, desc: S)(f: S => U): U = apply(name, "<string>", desc)(f)

      /** Extractor for string flags. */
      def unapply(s: String) = Some((s.arg, s.desc, s.f))
    }
    
    /** Executes a command line given a usage header and the arguments. */
    def execute(h: S, args: Array[S]): Array[S] = {
      if (!registered)
        error("missing flag specification")
      
      usageHeader = h
        
      val remainingArgs = collection.mutable.ArrayBuffer[S]()
      val len = args.length
      var i = 0
      while (i < len) {
        // Any argument starting with a hyphen is taken as a flag, so a lone "-" is rejected as
        // unknown. A flag's own argument is consumed below without this check, so it may start
        // with a hyphen.
        if (args(i) startsWith "-") {
          flags.lift(args(i)) match {
            case Some(Unit(_, f)) => f()        
            case Some(String(_, _, f)) => 
              val j = i + 1
              if (j < len) {
                try {
                  f(args(j))
                } 
                catch { case nfe: NumberFormatException => error("expecting number instead of '" + args(j) + "'") }
                // Skips the consumed argument; the i += 1 below then moves past it.
                i = j
              }
              else 
                error("missing argument for flag: " + args(i))
            case _ => error("unknown flag: " + args(i))
          }
        }
        else 
          remainingArgs += args(i)
        i += 1
      }
      
      remainingArgs.toArray
    }
  
    /**
     * The body runs only on first reference and ends in System.exit, so any use of usage
     * terminates the process with the current exitStatus: 1 after error, 0 otherwise.
     */
    lazy val usage: U = {
      // Prints the words of s wrapped to textwidth, continuation lines indented
      def printPar(indent: Int, textwidth: Int, s: S): U = {
        var len = 0
        // One space short because every word is printed with a leading space.
        val ind = " " * (indent - 1)
        s.split(Array(' ', '\n', '\t', '\f', '\r')) filterNot (_.isEmpty) foreach { w =>
          val l = w.length
          if (len + l > textwidth) {
            printf("\n%s", ind)
            len = 0
          }
          printf(" %s", w)
          len += l + 1
        }
        println()
      }
      val (klen, alen) = flags.foldLeft((0, 1)) { 
        case ((k, a), (f, Unit(_, _))) => (k max f.length, a)
        case ((k, a), (f, String(arg, _, _))) => (k max f.length, a max arg.length)
      }
      // The columns take klen + alen + 3 characters and each word adds a leading space. For
      // example, klen 6 and alen 8 give indent 18 and a text width of 62.
      val indent = klen + alen + 4
      val tw = textwidth - indent
      println("Usage: " + usageHeader)
      flags foreach {
        case (f, Unit(desc, _)) =>
          printf("%-" + klen + "s  %-" + alen + "s ", f, "")
          printPar(indent, tw, desc)
        case (f, String(arg, desc, _)) =>
          printf("%-" + klen + "s  %-" + alen + "s ", f, arg)
          printPar(indent, tw, desc)
      }
      System.exit(exitStatus)
      usageHeader = null
    }
  }
  
}
